/*
 * Shows in a list the body of each incoming SMS whose sender matches the PHONE_RECIBE string
 * resource, for as long as this screen exists. `onCreate` registers a receiver for SMS_RECEIVED
 * and `onDestroy` unregisters it, so messages are only caught between those two calls. Each
 * matching message is appended to `listas`, and the list view is rebuilt from all bodies so far.
 * The progress bar is hidden on the first match.
 */
package mayorista.lulucell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

public class movimientos extends AppCompatActivity {

    /**
     * Message bodies in arrival order, kept only while this activity lives.
     */
    private ArrayList<String> listas;
    private BroadcastReceiver br;
    private String clave="";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_movimientos);
        clave=new AccountData(this).getPassword();
        listas=new ArrayList<>();
        Button btnRegresar=findViewById(R.id.btn_regresadem);
        getSupportActionBar().hide();
        // Finishes this screen and starts `main_menu` again rather than relying on the back stack.
        btnRegresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent i = new Intent(movimientos.this, main_menu.class);
                startActivity(i);
            }
        });

        // Any exception raised while creating or registering the receiver is discarded.
        try {
            IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            br = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    processReceive(context, intent);
                }
            };
            registerReceiver(br, intentFilter);
        }catch (Exception e){}
    }

    /**
     * The "pdus" extra may hold several parts in one delivery. Each part is decoded and checked
     * separately, so a message split into parts appears as several entries.
     */
    private void processReceive(Context context, Intent intent) {
        Bundle bndl = intent.getExtras();
        SmsMessage msgrecibidos;

        ProgressBar barra=findViewById(R.id.progressBar2);

        if (bndl!=null){
            Object[] pdus = (Object[])bndl.get("pdus");
            for (int i=0;i<pdus.length;i++){
                msgrecibidos = SmsMessage.createFromPdu((byte[])pdus[i]);
                String numero=msgrecibidos.getOriginatingAddress();
                String cuerpo=msgrecibidos.getMessageBody();

                // `PhoneNumberUtils.compare` matches numbers across formatting differences instead
                // of requiring equal strings.
                if (PhoneNumberUtils.compare(numero, getResources().getString(R.string.PHONE_RECIBE))){

                    if(barra.getVisibility()==View.VISIBLE) barra.setVisibility(View.GONE);

                    listas.add(cuerpo);
                    String[] resp = new String[listas.size()];
                    String[] todos = listas.toArray(resp);


                    // A new adapter over the full array replaces the old one on every match, so
                    // the list always shows every stored body.
                    ArrayAdapter<String> adaptador = new ArrayAdapter<String>(context, R.layout.list_black_text, R.id.list_content, todos);
                    ListView lista = findViewById(R.id.lista);
                    lista.setAdapter(adaptador);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with `registerReceiver` in `onCreate`, so no SMS reaches this activity after it is
        // destroyed.
        unregisterReceiver(br);
    }
}
