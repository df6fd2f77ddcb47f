/*
 * Collects a client, a balance type and an amount, then records the transfer locally and sends it
 * as one SMS to the number in the PHONE_ENVIA resource. The spinner choice sets the command code,
 * and the charged value is recomputed from the amount and a percentage that is kept between 0 and
 * 7. The "Lulucell" intent extra adds an "L" suffix to every command code and is forwarded to the
 * client search. An SMS receiver registered in onCreate and removed in onDestroy shows replies
 * from the PHONE_RECIBE number in a dialog.
 */
package mayorista.lulucell;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class transferenciasaldo extends AppCompatActivity {
     private Button btn_enviar;
     private Button btn_regresatsm;
     private EditText porcentaje;
     private EditText et_Valor;
     private String Clave;
     private Spinner saldopara;
     private TextView valoracobrar;
     /**
      * Divisor that turns the typed percentage into a fraction, so 5 becomes 0.05.
      */
     private BigDecimal cien = new BigDecimal("100");
     private TextView txidclientec;
     private TextView txnombrecc;
     private Button btnConsultar;
     private EditText txobservacion;
     /**
      * Command code for the spinner item currently selected, such as "TRFM" or "TRFML", and the
      * first word of the SMS.
      */
     private String parametroenvio;
     /**
      * Either empty or "L". It is appended to the command codes when the map is built, so it must
      * be set before that.
      */
     private String parametroextra="";
    private BroadcastReceiver receiver;
    private boolean clienteLulucell=false;
    /**
     * 1 when parametroextra is "L", otherwise 0. It is passed to registrarTransferencia.
     */
    private int clienteL=0;
    private mapeo orm;
    /**
     * Label of the selected spinner item ("RECARGAS" or "SERVICIOS"), stored with the transfer
     * record.
     */
    private String tipotransferencia="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferenciasaldo);
         getSupportActionBar().hide();
        porcentaje=findViewById(R.id.porcentaje);
        saldopara=findViewById(R.id.sp02);
        valoracobrar=findViewById(R.id.valoracobrar);
         txidclientec=findViewById(R.id.txidclientec);
         txnombrecc=findViewById(R.id.txnombrecc);
        btn_enviar=findViewById(R.id.btn_enviar);
        btn_regresatsm =findViewById(R.id.btn_regresadem);
        et_Valor=findViewById(R.id.et_Valor);
         txobservacion=findViewById(R.id.txobservacion);
        orm=new mapeo(this);
        // When the intent has no extras, getExtras() returns null and the call throws. The catch
        // then leaves parametroextra empty and clienteLulucell false.
        try{
            if(getIntent().getExtras().getBoolean("Lulucell")){
                parametroextra="L";
                clienteLulucell=true;
            }
            else{
                clienteLulucell=false;
            }

        }catch(Exception ex)
        {
            //no asignara la letra
        }
        //return activity to menu
         btn_regresatsm.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 //return to main menu
                 finish();
                 // Closes this screen first, so the menu is not stacked on top of it.
                 Intent intent = new Intent(transferenciasaldo.this, main_menu.class);
                 startActivity(intent);
             }
         });

         // LinkedHashMap keeps insertion order, so the spinner lists RECARGAS before SERVICIOS.
         // The codes take their suffix now, because parametroextra is already known at this point.
         final Map<String, String> saldo = new LinkedHashMap<String, String>();
         saldo.put("RECARGAS","TRFM"+parametroextra);
         saldo.put("SERVICIOS","TRFS"+parametroextra);

         ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_spinner_dropdown_item, saldo.keySet().toArray(new String[]{}));
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         saldopara.setAdapter(adapter);
         saldopara.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
             @Override
             public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                 ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                 view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                         view.getPaddingRight(), 0);

                 // The label is looked up in the map, so the code matches what is shown, for
                 // example "SERVICIOS" with the extra gives "TRFSL".
                 parametroenvio = saldo.get(parent.getItemAtPosition(position));
                 tipotransferencia  = parent.getItemAtPosition(position).toString();




             }

             @Override
             public void onNothingSelected(AdapterView<?> parent) {

             }
         });

        // Replies arrive as SMS broadcasts. The receiver stays registered while the activity
        // exists and is released in onDestroy.
        IntentFilter filter;
        try{
            filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        receiver = new BroadcastReceiver()
        {
            //Recibir mensaje
            public void onReceive(Context context, Intent intent)
            {
                processReceive(context, intent);
            }
        };
        this.registerReceiver(receiver, filter);
        }catch(Exception ex){
        }

        et_Valor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke in the amount recomputes the charge.
                calcularValorACobrar();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        porcentaje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs before afterTextChanged clamps the value. The clear and append calls
                // below fire this watcher again, so the shown charge ends up based on the clamped
                // value.
                calcularValorACobrar();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the percentage in the range 0 to 7: "9" or "7.5" becomes "7", and "-2"
                // becomes "0". Text that cannot be parsed yet, such as "-" or an empty field, is
                // left as it is.
                try {
                    float value = Float.parseFloat(s.toString());
                    if(value > 7)
                    {
                        s.clear();
                        s.append("7");
                    }
                    else if(value<0)
                    {
                        s.clear();
                        s.append("0");
                    }
                }catch(Exception ex){}
            }
        });

        btn_enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get data and send sms
                String cliente = txidclientec.getText().toString();
                String valor = valoracobrar.getText().toString();

                // "0 0 0 0" is the text the client field is reset to after each send, so it means
                // no client has been chosen.
                if(cliente.equals("0 0 0 0")){
                    showmsg("Cliente no ha sido ingresado");
                }else if(et_Valor.getText().toString().equals("") || valor.equals("")){
                    showmsg("Ingrese el valor a transferir");
                }
                else{
                    //send sms
                    String PHONE = getResources().getString(R.string.PHONE_ENVIA);
                    String PARAMETRO = parametroenvio;
                    // Derived from parametroextra instead of clienteLulucell, but both are set
                    // together in onCreate.
                    if(parametroextra.equals("L")){
                     clienteL=1;
                    }
                    else{
                        clienteL=0;
                    }
                    // The transfer is registered before sending, so the value it returns can go
                    // into the SMS as "T_" plus that value.
                    long result=orm.registrarTransferencia(
                            txidclientec.getText().toString()
                            ,valoracobrar.getText().toString()
                            ,txnombrecc.getText().toString()
                            ,clienteL
                            ,tipotransferencia);
                    //mensaje
                    String mensaje = PARAMETRO+" "+Clave+" "+cliente+" "+valor+" "+"T_"+result;
                    // Sends a message with the parts in this order: command code, stored password,
                    // client id, charged value and "T_" reference. With the default code and no
                    // extra, that is "TRFM <clave> <cliente> 105.00 T_<result>".
                    SmsManager sm=SmsManager.getDefault();
                    sm.sendTextMessage(PHONE, null, mensaje, null, null);
                    //clear for new account

                    txidclientec.setText("0 0 0 0");
                    // Clears the inputs for the next transfer. Clearing the amount and percentage
                    // also runs calcularValorACobrar, which blanks the charge again.
                    et_Valor.setText("");
                    txnombrecc.setText("");
                    valoracobrar.setText("");
                    porcentaje.setText("");
                    txobservacion.setText("");

                }
            }
        });

        //Obtener clave
        AccountData data = new AccountData(this);
        // The password is read once here and reused for every SMS sent from this screen.
        Clave = data.getPassword();

        //obtener cliente
        //Get intent from consultas
        String id_cliente;
        try{
            // The client search returns "id-name", for example "123-Ana", which fills the id with
            // "123" and the name with "Ana". Both fields are then locked.
            id_cliente = getIntent().getStringExtra("Cliente");
            if(id_cliente!=null)
            {

                String[] parts = id_cliente.split("-");
                txidclientec.setText(parts[0]);
                txnombrecc.setText(parts[1]);
                txidclientec.setEnabled(false);
                txnombrecc.setEnabled(false);
            }
        }catch(Exception ex)
        {
            //no cliente obtenido
        }

        //Buscar cliente
        //Consultar clientes
        btnConsultar = findViewById(R.id.btnbuscaccrea);
        //Control on click event
        btnConsultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //go to consultas
                Intent intent = new Intent(transferenciasaldo.this, consultacliente.class);
                // Passes the client type on, so the search can keep it and send it back.
                intent.putExtra("Lulucell",clienteLulucell);
                startActivity(intent);
            }
        });
    }
    /**
     * A single broadcast can carry several PDUs. Each one is decoded on its own, and only those
     * from the service number are shown.
     */
    private void processReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        if(bundle!=null)
        {
            Object[] pdusObj = (Object[])bundle.get("pdus");
            for(int i=0; i < pdusObj.length; i++)
            {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                //get origin number
                String phone = sms.getOriginatingAddress();
                //getdetails of sms
                String message = sms.getMessageBody();
                // Matching by suffix with endsWith also accepts a sender address that has extra
                // leading digits in front of the configured number.
                String telefonoServicio = getResources().getString(R.string.PHONE_RECIBE);
                //get conversation from secondary number
                if(phone != null && phone.endsWith(telefonoServicio))
                {
                    //display the message into alerts
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //do nothing
                                }
                            });
                    dialog.create().show();
                }
            }
        }
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        this.unregisterReceiver(this.receiver);
    }
    // The charge is the value plus the percentage, both as typed; it stays empty until both are numbers.
    private void calcularValorACobrar() {
        valoracobrar.setText("");
        try {
            if(porcentaje.getText().toString().length()>0)
            {
                BigDecimal porcentajex = new BigDecimal(porcentaje.getText().toString());

                if(et_Valor.getText().toString().length()>0) {
                    // Charge is value × (percentage / 100 + 1). For example, 100 with 5 gives 100
                    // × 1.05 = 105. Because the percentage is divided by 100, the division always
                    // ends.
                    BigDecimal porcentajevalor = new BigDecimal(et_Valor.getText().toString()).multiply(porcentajex.divide(cien).add(BigDecimal.ONE));
                    // Rounds to two decimals with half-even rounding, so 105 is shown as "105.00".
                    porcentajevalor = porcentajevalor.setScale(2, BigDecimal.ROUND_HALF_EVEN);
                    valoracobrar.setText(porcentajevalor + "");
                }
            }
        } catch (NumberFormatException ex) {}
    }
    private void showmsg(String text){
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }
}
