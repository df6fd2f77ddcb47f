/*
 * Checks identity numbers by length, a two-digit province prefix and a check digit, returning "ok"
 * or an error text. verificarcedula handles 10-digit numbers with alternately doubled digits and a
 * mod-10 check. verificarRuc handles 13-digit numbers: it picks a mod-11 weighting by the third
 * digit, or otherwise runs verificarcedula on the first ten digits.
 */
package mayorista.lulucell;

import android.util.Log;

public class ValidacionDocumento  {
    /**
     * Highest accepted two-digit prefix; 00 and anything above 24 are rejected.
     */
    int numeroProvincias=24;
    /**
     * Weights for the mod-11 checks: eight weights when the third digit is 6, nine when it is 9.
     */
    int coeficientes6[]={3,2,7,6,5,4,3,2};
    int coeficientes9[]={4,3,2,7,6,5,4,3,2};

    public String verificarcedula(String cedula){
        String mensaje="";
        int coeficiente[]={2,1,2,1,2,1,2,1,2};
        int total=0;
        // The digits-only match with length 10 keeps signs and letters away from the parseInt
        // calls.
        if (cedula.matches("[0-9]*")&& cedula.length()==10){
            int provincia= Integer.parseInt(""+cedula.charAt(0)+cedula.charAt(1));
            int tercer=Integer.parseInt(""+cedula.charAt(2));
            // A third digit from 6 to 9 is also rejected, leaving 0 to 5.
            if (provincia<=0||provincia>numeroProvincias||tercer>=6)
                return mensaje+ "error cedula, numero de provincia";
            int verificador=Integer.parseInt(""+cedula.charAt(9));
            for( int i = 0 ; i < coeficiente.length ; i++){
                int value = coeficiente[i] * Integer.parseInt("" + cedula.charAt(i));
                // Products from 10 to 18 have 9 taken off, e.g. digit 7 at weight 2 gives 14 and
                // counts as 5.
                if(value >= 10) value -= 9;
                total += value;
            }
            // The check digit is 10 minus the last digit of the sum, or 0 when the sum ends in 0:
            // a sum of 23 needs 7, a sum of 30 needs 0.
            if(total > 0) {
                int decena = total % 10;
                total = (decena == 0) ? 0 : 10-decena;
            }
            if (total==verificador)
                mensaje="ok";
            else
                return mensaje+ "error cedula, numero de provincia";
        }else {
            return mensaje + "error cedula, tamaño del numero";
        }
        return  mensaje;
    }

    public String  verificarRuc(String cedula){
        String mensaje="";
        int total=0;
        if (cedula.matches("[0-9]*")&& cedula.length()==13){
            int provincia= Integer.parseInt(""+cedula.charAt(0)+cedula.charAt(1));
            if (provincia<=0||provincia>numeroProvincias)
                return mensaje+ "Error en numero de ruc, numero de provincia";
            if (cedula.charAt(2)=='6'){
                total=digitoVerificador(coeficientes6,cedula);
                // Remainder 0 gives 0, else 11 minus it, e.g. remainder 2 needs 9; remainder 1
                // gives 10, which no single digit matches, so such numbers fail.
                total = (total != 0) ? 11 - total : 0;
                if (total==Integer.parseInt(""+cedula.charAt(8)))
                    if (cedula.substring(9,13).equals("0000"))
                        return mensaje + "Error en numero de ruc, sin sedes";
                    else
                    return "ok";
                else
                    return mensaje+ "Error en numero de ruc, codigo de verificación";
            }else if(cedula.charAt(2)=='9'){
                total=digitoVerificador(coeficientes9,cedula);
                total = (total != 0) ? 11 - total : 0;
                if (total==Integer.parseInt(""+cedula.charAt(9)))
                    if (cedula.substring(10,13).equals("000"))
                        return mensaje + "Error en numero de ruc, sin sedes";
                    else
                        return "ok";
                else
                    return mensaje+ "Error en numero de ruc, codigo de verificación";
            }else{
                // Any other third digit is checked as a 10-digit number, and the last three digits
                // are not checked.
                cedula=cedula.substring(0,10);
                Log.v("Cedula",cedula);
                if (verificarcedula(cedula).equals("ok"))
                    return "ok";
                return mensaje+ "Error en numero de ruc";
            }
        }else{
            return mensaje
                    + "El numero del ruc debe ser 13 digitos";
        }
    }

    /**
     * Reads only as many leading digits as there are weights and returns the weighted sum mod 11.
     */
    private int digitoVerificador(int[] coeficientes, String numero) {
        int cont = 0;
        for( int j = 0 ; j < coeficientes.length ; j++){
            cont +=(coeficientes[j]*Integer.parseInt(""+numero.charAt(j)));
        }
        return cont % 11;
    }
}
