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

                if(PhoneNumberUtils.compare(numero, context.getResources().getString(R.string.PHONE_RECIBE))){
                    if(message.charAt(0)=='N'){
                        String message_[] = message.split(" ");
                        if(message_.length>2 && message_[2].contains("OK")){
                            orm.editCliente(message_[0],message_[1]);
                        }
                    }else{
                        String[] m = message.split(" ");
                        if(m.length>1){
                            String m2 = m[m.length-1];
                            if(m2.contains("D_")){
                                String m3[]= m2.split("_");
                                orm.actualizarDeposito(m3[1]);
                            }else if(m2.contains("T_")){
                                String m3[]= m2.split("_");
                                orm.actualizarTransferencia(m3[1]);
                            }
                        }
                    }
                }
            }
        }
    }
}
