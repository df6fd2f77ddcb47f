/*
 * Waits for an SMS reply after a login attempt and acts on it. onCreate takes the user, password
 * and check flag from the starting intent's extras, which must be present, and registers a
 * receiver for incoming SMS that onDestroy unregisters. Each broadcast goes to processReceive,
 * which joins the parts into the shared message field and, when the last part's sender matches the
 * configured number, shows that text in a dialog. Pressing OK either saves the account and opens
 * the main menu, or returns to the access screen.
 */
package mayorista.lulucell;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;

public class loader extends AppCompatActivity{

    private BroadcastReceiver receiver;
    private String clave = "";
    private String usuario = "";
    private String message;
    private boolean Check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);
        clave= getIntent().getExtras().getString("Clave");
        usuario= getIntent().getExtras().getString("Usuario");
        Check= getIntent().getExtras().getBoolean("Checkeado");
        getSupportActionBar().hide();
        // If registering throws, the exception is swallowed and the activity stays on its loading
        // screen without any SMS listener.
        try
        {
            IntentFilter intentFilter=new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver=new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    processReceive(context,intent);
                }
            };
            registerReceiver(receiver,intentFilter);
        }
        catch
           (Exception e)
        {

        }
    }
    private void processReceive(final Context context, Intent intent)
    {
        Bundle bundle=intent.getExtras();
        String Origen="";

        if(bundle!=null)
        {
            // Each entry of the pdus extra is one raw part of a possibly multipart message,
            // decoded here in order.
            Object[] pdus =(Object[]) bundle.get("pdus");
            message="";
            for(int i=0; i<pdus.length;i++){
                SmsMessage sms= SmsMessage.createFromPdu((byte[]) pdus[i]);
                Origen=sms.getOriginatingAddress();
                // A long reply arrives as several parts: one dialog shows them all.
                message+=sms.getMessageBody();
                // Only the last part's sender is compared, and only after every part is joined; a
                // message from any other number still fills message but shows no dialog.
                if(i==pdus.length-1 && PhoneNumberUtils.compare(Origen, getResources().getString(R.string.PHONE_RECIBE))){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener reads message when clicked, so it sees the field's
                            // current text. Any occurrence of OK counts as success, and a digit 1
                            // anywhere sets the Lulucell flag: "OK 1" stores true, "OK" stores
                            // false, and a text without OK leads to acceso.
                            if(message.contains("OK")){
                                finish();
                                AccountData accountData = new AccountData(loader.this);
                                accountData.setRecovery(Check);
                                accountData.setPassword(clave);
                                accountData.setUser(usuario);
                                if(message.contains("1")){
                                    accountData.setLulucell(true);
                                }else{
                                    accountData.setLulucell(false);
                                }
                                Intent regresaRegCliente = new Intent(context, main_menu.class);
                                regresaRegCliente.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(regresaRegCliente);
                            }else{
                                finish();
                                Intent regresaRegCliente = new Intent(context, acceso.class);
                                regresaRegCliente.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(regresaRegCliente);
                            }
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        }
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
