/*
 * Runs a client search over SMS and lists the clients in the reply. The search button builds a
 * message from a command resource, the stored password, a type letter and the search text, and
 * sends it to the PHONE_ENVIA number. A receiver registered in onCreate passes incoming SMS to
 * processReceive, which joins the parts, checks the sender against PHONE_RECIBE and fills the list
 * by splitting the reply on ';'. The spinner sets the shared field seleccion, which the search
 * button reads. Tapping a row opens transferenciasaldo with that row's text.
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
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class consultacliente extends AppCompatActivity {

    private ListView miLista;
    private ArrayList<String> listas;
    private ProgressBar progressBar2;
    private TextView txbusquedac;
    private mapeo orm;
    /**
     * Password from AccountData; it is always the second word of the outgoing query.
     */
    private String Clave;
    private Button btnbuscac;
    private Button btn_regresats;
    private TextView label_consulta;
    /**
     * "L" when the activity was started with the extra Lulucell set to true; it is appended to the
     * command resource with no space between them.
     */
    private String parametroExtra="";
    static final int ACTUALIZACION_REQUEST = 1;
    private List<CatalogoBusqueda> listaDocumentos;
    private BroadcastReceiver receiver;
    private Spinner sptipbuscliente;
    /**
     * Spinner position mirrored here: 0 sends type "B", 1 sends type "C".
     */
    private int seleccion=0;
    /**
     * Passed on to transferenciasaldo so the next screen gets the same client type.
     */
    private boolean clientelulucell=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultacliente);
        getSupportActionBar().hide();

        // With no extras, getExtras() returns null and the call throws; the empty catch then keeps
        // the defaults "" and false.
        try {
            if (getIntent().getExtras().getBoolean("Lulucell")) {
                parametroExtra = "L";
                clientelulucell = true;
            } else {
                parametroExtra = "";
                clientelulucell = false;
            }
        } catch (Exception ex) {
        }

        AccountData AD = new AccountData(consultacliente.this);
        Clave = AD.getPassword();

        getSupportActionBar().hide();
        try {
            // The receiver is registered at runtime, so replies are handled only while this
            // activity exists; onDestroy removes it.
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    processReceive(context, intent);

                }
            };
            this.registerReceiver(receiver, filter);
        } catch (Exception e) {}


        miLista = findViewById(R.id.lista);
        listas = new ArrayList<String>();  //instanciamos la lista

        btnbuscac = findViewById(R.id.btnbuscac);
        progressBar2 = findViewById(R.id.progressBar2);

        txbusquedac = findViewById(R.id.txbusquedac);
        sptipbuscliente = findViewById(R.id.sptipbuscliente);



        orm = new mapeo(consultacliente.this);
        // Kept hidden until a query is sent, and hidden again when a reply from PHONE_RECIBE
        // arrives.
        progressBar2.setVisibility(View.GONE);

        btn_regresats = findViewById(R.id.btn_regresadem);
        label_consulta = findViewById(R.id.label_consulta);
        this.llenarSpiner();

        btn_regresats.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The activity finishes before main_menu starts, so Back from the menu does not
                // return here.
                finish();
                Intent intent = new Intent(consultacliente.this, main_menu.class);
                startActivity(intent);
            }
        });

        btnbuscac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String busqueda = txbusquedac.getText().toString();
                String TIPO_BUSQUEDA = "";
                // An empty search box sends nothing and leaves the progress bar hidden.
                if (busqueda.length() > 0) {
                    String phone_envia, clave_para_enviar, ENVIAR_FINAL;
                    phone_envia = getResources().getString(R.string.PHONE_ENVIA);
                    clave_para_enviar = getResources().getString(R.string.CONSULTACLIENTE)+parametroExtra;
                    String PALABRA_A_BUSCAR = txbusquedac.getText().toString();

                    if(seleccion ==0){
                        TIPO_BUSQUEDA = "B";
                    }else if(seleccion ==1){
                        TIPO_BUSQUEDA = "C";
                    }
                    // With BASE selected and the text "ana", the message is the command (plus "L"
                    // for Lulucell), then the password, then "B ana", each part separated by one
                    // space.
                    ENVIAR_FINAL = clave_para_enviar + " "+Clave + " "+TIPO_BUSQUEDA+" " + PALABRA_A_BUSCAR;
                    // No sent or delivery intents are passed, so the only feedback the screen gets
                    // is the reply SMS.
                    SmsManager.getDefault().sendTextMessage(phone_envia, null, ENVIAR_FINAL, null, null);

                    progressBar2.setVisibility(View.VISIBLE);
                }
            }
        });




        miLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(consultacliente.this, transferenciasaldo.class);
                // The row text is one ';' segment of the last reply; adding "" turns the adapter
                // item into a String.
                intent.putExtra("Cliente", parent.getItemAtPosition(position) + "");
                intent.putExtra("Lulucell", clientelulucell);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });





        sptipbuscliente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {




            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);

                // Each change of search type clears the box, limits input to 50 characters and
                // turns off suggestions.
                txbusquedac.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                txbusquedac.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                txbusquedac.requestFocus();
                txbusquedac.setText("");


                // Only two positions exist, so every position other than 0 is CODIGO.
                if (position == 0)
                {
                    seleccion = 0;
                    label_consulta.setText("BASE");
                }
                else
                {
                    label_consulta.setText("CODIGO");
                    seleccion = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }







    /**
     * The ids 0 and 1 match the spinner positions that the selection listener maps to seleccion.
     */
    private void llenarSpiner()
    {
        List<GeneralSpinner> listaItems = new LinkedList<GeneralSpinner>();
        listaItems.add(new GeneralSpinner(0,"BASE"));
        listaItems.add(new GeneralSpinner(1, "CODIGO"));
        ArrayAdapter<GeneralSpinner> adapter = new ArrayAdapter<GeneralSpinner>(this, android.R.layout.simple_spinner_item, listaItems);
        adapter.setDropDownViewResource(R.layout.spinner);
        sptipbuscliente.setAdapter(adapter);
    }

    private void processReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // "pdus" holds one raw PDU per part of a multi-part SMS, in order.
            Object[] smsextras = (Object[]) extras.get("pdus");
            String strCompleto = "";
            for (int i = 0; i < smsextras.length; i++) {
                SmsMessage smsmsg = SmsMessage.createFromPdu((byte[]) smsextras[i]);
                String strNumero = smsmsg.getOriginatingAddress();
                // A long reply arrives as several parts: the list is filled once, from all of them.
                strCompleto += smsmsg.getMessageBody();
                // Trailing whitespace is stripped from the text joined so far; only the copy built
                // after the last part is used.
                String strMsg = strCompleto.replaceAll("\\s*$", "");



                // Nothing is shown until the last part is processed, and only if that part's
                // sender matches PHONE_RECIBE under PhoneNumberUtils' loose number comparison.
                if (i == smsextras.length - 1 && PhoneNumberUtils.compare(strNumero, getResources().getString(R.string.PHONE_RECIBE))) {
                        String[] arregloCodigo;
                    if (progressBar2.getVisibility() == View.VISIBLE) {
                        progressBar2.setVisibility(View.GONE);
                    }


                // Either error text is shown in a dialog instead of the list; OK clears the search
                // box so a new query can be typed.
                if (strMsg.contains("ERROR en los comandos enviados, no existen") || strMsg.contains("ERROR: NO TIENE CLIENTES REGISTRADOS"))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(strMsg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User clicked OK button
                                txbusquedac.setText("");
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    else
                    {
                            // Each ';' segment becomes one row: "A;B;C" gives three rows, and
                            // "A;B;" gives two, because split drops trailing empty strings.
                            arregloCodigo = strMsg.split(";");

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                    context,
                                    R.layout.list_black_text,
                                    R.id.list_content,
                                    arregloCodigo);

                            // The new adapter replaces any earlier result list entirely.
                            miLista.setAdapter(adapter);

                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate so it is not left attached after the
        // activity is gone.
        this.unregisterReceiver(this.receiver);
    }
}
