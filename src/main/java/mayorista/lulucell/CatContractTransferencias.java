/*
 * Names the "Transferencias" table and its eight columns. Like the deposit contract it has fecha,
 * saldo and confirmacion columns, and it adds nombre, idCliente, lulucell and valor.
 */
package mayorista.lulucell;

import android.provider.BaseColumns;

public class CatContractTransferencias {

    public static class transferenciasEntry implements BaseColumns {
        public static final String TABLE_NAME = "Transferencias";
        public static final String intCodigoTransferencias = "intCodigoTransferencias";
        public static final String fecha = "fecha";
        public static final String nombre = "nombre";
        public static final String idCliente = "idCliente";
        public static final String lulucell = "lulucell";
        public static final String saldo = "saldo";
        public static final String valor = "valor";
        public static final String confirmacion = "confirmacion";
    }



}
