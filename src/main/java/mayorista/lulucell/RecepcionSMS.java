/*
 * Receives incoming SMS broadcasts and updates records through a mapeo instance when a message
 * comes from the number in the PHONE_RECIBE string resource. Each PDU in the broadcast is decoded
 * into a message. A body starting with 'N' whose third word contains "OK" passes its first two
 * words to editCliente. Any other body is checked by its last word: if it holds "D_" or "T_", the
 * text after the underscore goes to actualizarDeposito or actualizarTransferencia. The context and
 * mapeo are replaced on every broadcast.
 */
package mayorista.lulucell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.widget.Toast;

public class RecepcionSMS extends BroadcastReceiver {


    private mapeo orm;

    //Objeto
    private String message;

    //Interfaz
    private Context context;
    /**
     * Uses the context stored by the latest onReceive, so it can only show a toast after a
     * broadcast has arrived.
     */
    private void Alert(String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        this.orm = new mapeo(this.context);

        Bundle bundle = intent.getExtras();
        SmsMessage[] msjs = null;
        if (bundle != null)
        {
            Object[] pdus = (Object[]) bundle.get("pdus");
            msjs = new SmsMessage[pdus.length];
            for (int i=0; i<msjs.length; i++){
                msjs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
                String numero = msjs[i].getOriginatingAddress();
                message = msjs[i].getMessageBody();

                // PhoneNumberUtils.compare allows for formatting differences between the two
                // numbers instead of requiring exact string equality.
                if(PhoneNumberUtils.compare(numero, context.getResources().getString(R.string.PHONE_RECIBE))){
                    if(message.charAt(0)=='N'){
                        String partes[] = message.split(" ");
                        // For example, "N5 ALTA OK" splits into three words, so editCliente
                        // receives "N5" and "ALTA".
                        if(partes.length>2 && partes[2].contains("OK")){
                            orm.editCliente(partes[0],partes[1]);
                        }
                    }else{
                        String[] palabras = message.split(" ");
                        if(palabras.length>1){
                            String ultima = palabras[palabras.length-1];
                            // "D_" is tested before "T_", so a last word containing both is
                            // treated as a deposit. For example, "Pago D_42" gives ultima "D_42",
                            // and actualizarDeposito receives "42".
                            if(ultima.contains("D_")){
                                String codigo[]= ultima.split("_");
                                orm.actualizarDeposito(codigo[1]);
                            }else if(ultima.contains("T_")){
                                String codigo[]= ultima.split("_");
                                orm.actualizarTransferencia(codigo[1]);
                            }
                        }
                    }
                }
            }
        }
    }
}
