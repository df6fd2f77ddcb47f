/*
 * Reports a bank deposit by SMS and shows the replies. The user picks a balance type, which the
 * LinkedHashMap maps to a command code, and a bank from the list that orm.searchBancos returns;
 * then enters the deposit number, the amount and a date from the picker. On send, the deposit is
 * stored through orm.registrarDeposito, and the code it returns goes at the end of the SMS sent to
 * PHONE_ENVIA. A receiver registered in onCreate and removed in onDestroy shows every message from
 * PHONE_RECIBE in a dialog. The refresh button opens Update with "ABAN", and onActivityResult
 * reloads the bank spinner when Update returns RESULT_OK.
 */
package mayorista.lulucell;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class deposito extends AppCompatActivity {
    private Button btnDeposito;
    private Button btn_regresadem;
    private EditText txMonto;
    private EditText txNdeposito;
    private Spinner spinner_bancos;
    private Spinner saldopara;
    /**
     * The spinner holds this list shifted by one, because position 0 is the "Bancos" placeholder.
     */
    private List<CatalogoBanco> listaBancos;
    /**
     * Set by the bank spinner; null while the placeholder is selected, which blocks sending.
     */
    private CatalogoBanco Banco;
    private String Clave;
    private ImageButton btnactualizabanco;
    private mapeo orm;
    /**
     * Command code of the selected balance type, such as "DEPM"; it is the first word of the SMS
     * and stays "" until the spinner reports a selection.
     */
    private String parametroenvio = "";
    static final int ACTUALIZACION_REQUEST = 1;
    private Spinner opciones;
    private TextView txFecha;
    /**
     * Visible label of the selected balance type; it is stored in the local deposit record, not
     * sent.
     */
    private String saldoEnvio = "";
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_deposito);
        btnDeposito = findViewById(R.id.btnDeposito);
        btn_regresadem = findViewById(R.id.btn_regresadem);
        txMonto = findViewById(R.id.txMonto);
        txNdeposito = findViewById(R.id.txNdeposito);
        spinner_bancos = findViewById(R.id.spbanco);

        saldopara = findViewById(R.id.sp02);
        btnactualizabanco = findViewById(R.id.btnactualizabanco);
        txFecha = findViewById(R.id.txfecha);

        // The date starts as today in dd/MM/yyyy, the same format the picker writes and the send
        // button splits.
        txFecha.setText(getCurrentTime());
        orm = new mapeo(this);
        getSupportActionBar().hide();

        AccountData AD = new AccountData(deposito.this);
        Clave = AD.getPassword();

        btnactualizabanco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "ABAN" reaches Update as the extra "campo"; the result comes back through
                // onActivityResult.
                actualizacion("ABAN");
            }
        });

        this.llenarSpinner();

        // LinkedHashMap keeps insertion order, so spinner position 0 is RECARGAS and position 1 is
        // SERVICIOS, matching listasaldos.
        final Map<String, String> saldo = new LinkedHashMap<>();
        saldo.put("RECARGAS", "DEPM");
        saldo.put("SERVICIOS","DEPS");

        final String[] listasaldos = saldo.keySet().toArray(new String[0]);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, listasaldos);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        saldopara.setAdapter(adapter);

        saldopara.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Sets the bottom padding of the selected view to zero, leaving the other sides as
                // they are.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
                // Position 1 gives listasaldos[1] = "SERVICIOS", which maps to the code "DEPS".
                parametroenvio = saldo.get(listasaldos[position]);
                saldoEnvio = listasaldos[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        txFecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showDatePickerDialog(txFecha);
            }
        });



        btn_regresadem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent i = new Intent(deposito.this, main_menu.class);
                startActivity(i);
            }
        });

        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                processReceive(context, intent);
            }
        };
        // This registration pairs with the unregisterReceiver call in onDestroy.
        this.registerReceiver(receiver, filter);


        spinner_bancos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Position 0 is the placeholder, so it clears the chosen bank.
                if (position != 0) {
                    // llenarSpinner gives bank i the id i + 1, so subtracting 1 returns the list
                    // index: position 2 has id 2 and maps to listaBancos.get(1).
                    int int_position = ((GeneralSpinner) parent.getItemAtPosition(position)).getId() - 1;
                    Banco = listaBancos.get(int_position);
                } else {
                    Banco = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnDeposito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String dia = txFecha.getText().toString();
                String fecha = "";
                String Ndeposito = txNdeposito.getText().toString();
                String monto = txMonto.getText().toString();
                String phone_envia = getResources().getString(R.string.PHONE_ENVIA);

                String clave_para_enviar = parametroenvio;
                // Checks run in order: bank, deposit number, amount, date. The first one that
                // fails shows a toast and nothing is stored or sent.
                if (Banco != null) {

                    int mBanco = Banco.getiId();
                    if (!Ndeposito.equals("")) {

                        // no permitir monto en blanco
                        if (monto.equals("")) {
                            Toast.makeText(getApplicationContext(), "Digite el monto", Toast.LENGTH_LONG).show();
                            return;
                        }



                        if (dia.equals("")) {
                            Toast.makeText(getApplicationContext(), "Digite la fecha", Toast.LENGTH_LONG).show();
                            return;
                        }
                        else
                        {


                            // The text is expected as dd/MM/yyyy; joining the three parts gives
                            // ddMMyyyy. Text with fewer than two '/' characters would make the
                            // index lookups throw.
                            String arregloSeparado[] = dia.split("/");

                            fecha = arregloSeparado[0]+arregloSeparado[1]+arregloSeparado[2] ;


                        }



                        // The local record is written before sending, and its returned code goes
                        // into the SMS as "D_" followed by the code.
                        long codigo = orm.registrarDeposito(saldoEnvio, "", Ndeposito, mBanco + "", monto);
                        // The message is the type code, password, bank id, deposit number, amount
                        // and ddMMyyyy date, then "D_<code>", separated by spaces. The amount is
                        // read again from txMonto, which has not been cleared yet, so it equals
                        // monto.
                        String ENVIAR = clave_para_enviar + " " + Clave + " " + mBanco + " " + Ndeposito + " " + txMonto.getText().toString() + " " + fecha + " D_" + codigo;
                        SmsManager.getDefault().sendTextMessage(phone_envia, null, ENVIAR, null, null);

                        // The form resets after sending: the date returns to today and the bank
                        // spinner to the placeholder, which the listener turns into Banco = null.
                        txMonto.setText("");
                        txNdeposito.setText("");
                        txFecha.setText(getCurrentTime());
                        spinner_bancos.setSelection(0);


                        Toast.makeText(getApplicationContext(), "Deposito, Realizado. ¡Espere Respuesta!", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getApplicationContext(), "Digite el # de deposito", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Selecione el Banco!", Toast.LENGTH_LONG).show();
                }
            }

            private void showToast(String mensaje) {
                Toast.makeText(getApplicationContext(), mensaje, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks for confirmation first; only "Si" starts Update for a result, and onActivityResult
     * handles that result.
     */
    public void actualizacion(final String campo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Desea actualizar los datos?");
        builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(deposito.this, Update.class);
                i.putExtra("campo", campo);
                startActivityForResult(i, ACTUALIZACION_REQUEST);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    private void processReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Object[] smsextras = (Object[]) extras.get("pdus");
            // Each PDU is handled on its own, so a reply that arrives in several parts opens one
            // dialog per part.
            for (int i = 0; i < smsextras.length; i++) {
                SmsMessage smsmsg = SmsMessage.createFromPdu((byte[]) smsextras[i]);
                String strNumero = smsmsg.getOriginatingAddress();
                String strMsg = smsmsg.getMessageBody();

                // Messages from any number other than PHONE_RECIBE are ignored.
                if (PhoneNumberUtils.compare(strNumero, getResources().getString(R.string.PHONE_RECIBE))) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setMessage(strMsg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User clicked OK button
                        }
                    });
                    android.app.AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }
    }



    //Metodo para selector de Fecha
    private void showDatePickerDialog(final TextView editText) {

        // The picker's listener writes its choice into the given view as dd/MM/yyyy.
        DatePickerFragment newFragment = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // +1 because January is zero
                final String selectedDate = twoDigits(day) + "/" + twoDigits(month + 1) + "/" + year;
                editText.setText(selectedDate);
            }
        });

        newFragment.show(getSupportFragmentManager(), "datePicker");
    }



    private String twoDigits(int n) {
        // Pads single digits: 7 becomes "07" and 12 stays "12".
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }











    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other request codes are ignored. RESULT_OK reloads the banks before the success dialog;
        // any other result code shows the failure text and leaves the list as it was.
        if (requestCode == ACTUALIZACION_REQUEST) {
            String resultado = "Actualización Exitosa";
            if(resultCode==Activity.RESULT_OK){
                llenarSpinner();
            }else
                resultado = "Fallo Actualización";

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(resultado)
                    .setCancelable(false)
                    .setNeutralButton("Aceptar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }

    }

    /**
     * Rebuilds the spinner from the database: the "Bancos" placeholder has id 0, then bank i has
     * id i + 1, the offset the bank listener undoes. A new adapter resets the selection to the
     * placeholder.
     */
    private void llenarSpinner() {
        List<GeneralSpinner> listaItems = new LinkedList<GeneralSpinner>();
        listaBancos = orm.searchBancos();
        int i = 0;
        listaItems.add(new GeneralSpinner(0, "Bancos"));
        for (i = 0; i < listaBancos.size(); i++) {
            String item = listaBancos.get(i).getsNombre();
            listaItems.add(new GeneralSpinner(i + 1, item));
        }

        ArrayAdapter<GeneralSpinner> adapter = new ArrayAdapter<GeneralSpinner>(this, android.R.layout.simple_spinner_item, listaItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_bancos.setAdapter(adapter);
    }


    //Devolver Fecha
    public static String getCurrentTime() {
        // Uses the device's default time zone and locale, and produces the same dd/MM/yyyy layout
        // that showDatePickerDialog writes.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        return formatter.format(new Date());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate.
        this.unregisterReceiver(this.receiver);
    }
}
