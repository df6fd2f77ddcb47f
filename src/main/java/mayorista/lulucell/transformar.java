/*
 * Sends one SMS to the number in the PHONE_ENVIA resource. The message is made of the
 * PARAMETRO_TRANSFORMAR resource code, the stored password and the amount the user typed. No local
 * record is kept and no reply is read on this screen. The back button closes this screen and opens
 * the main menu.
 */
package mayorista.lulucell;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class transformar extends AppCompatActivity {

    private Button btn_regresatsm;
    private Button btn_enviar;
    private String Clave;
   private EditText txbusquedac;

    private AccountData accountData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transformar);
        //get secret key
        accountData = new AccountData(this);
        // Read once when the screen is created and reused for every send.
        Clave = accountData.getPassword();


        btn_enviar = findViewById(R.id.btn_enviar);
        txbusquedac = findViewById(R.id.txbusquedac);

        btn_regresatsm =findViewById(R.id.btn_regresadem);

        //return activity to menu
        btn_regresatsm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //return to main menu
                finish();
                Intent intent = new Intent(transformar.this, main_menu.class);
                startActivity(intent);
            }
        });

       //Control on click event
       btn_enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get data and send sms
                String valor = txbusquedac.getText().toString();

                // Only an empty field is rejected. The text is sent exactly as typed, with no
                // number check.
                if(valor.equals("")){
                    showmsg("Ingrese el Valor a Transformar");
                }
                else{
                    //send sms
                    String PHONE = getResources().getString(R.string.PHONE_ENVIA);
                    String PARAMETRO = getResources().getString(R.string.PARAMETRO_TRANSFORMAR);
                    //mensaje
                    String mensaje = PARAMETRO+" "+Clave+" "+valor;
                    SmsManager sm=SmsManager.getDefault();
                    // Sends with no sent or delivery intents, so this screen gets no report on
                    // whether the message went through. The field is then cleared for the next
                    // entry.
                    sm.sendTextMessage(PHONE, null, mensaje, null, null);
                    //clear for new account

                    txbusquedac.setText("");
                }
            }
        });


    }
    private void showmsg(String text){
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }
}
