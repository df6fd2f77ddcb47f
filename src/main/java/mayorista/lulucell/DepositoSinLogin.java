/*
 * Reports a bank deposit by SMS. Spinner listeners store the chosen bank code and product code in
 * fields. The deposit button reads those along with the text fields and the date, checks them in
 * order, stores the deposit through mapeo and texts one space-separated line ending in the
 * returned code. A receiver registered in onCreate and removed in onDestroy shows each incoming
 * message from the reply number in a dialog.
 */
package mayorista.lulucell;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.view.View;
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
import java.util.Map;

public class DepositoSinLogin extends AppCompatActivity {
    private TextView txfecha;
    /**
     * Bank code from the bank spinner; an empty string means no bank is chosen, and the deposit
     * button rejects that case.
     */
    private String idBanco = "";
    private EditText txMonto;
    private EditText txNdeposito;
    /**
     * Product code that starts the SMS body, set by the product spinner; an empty string means no
     * product is chosen.
     */
    private String parametroenvio = "";

    private EditText etNumBase;
    private Spinner opciones, saldopara;
    /**
     * Used once per accepted deposit to store it and obtain the numeric code appended to the SMS.
     */
    private mapeo orm;

    private BroadcastReceiver receiver;
    /**
     * Label of the chosen product, such as "MT", which is passed to registrarDeposito, while
     * parametroenvio carries its code.
     */
    private String saldoEnvio = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deposito_sin_login);
        Button btnDeposito = findViewById(R.id.btnDeposito);
        ImageButton btnregresadep = findViewById(R.id.btnRegresardep);
        txfecha = findViewById(R.id.txfecha);
        // Having a date from the start lets the deposit handler's split work even if the picker is
        // never opened.
        txfecha.setText(getCurrentTimeStamp());


        opciones = findViewById(R.id.sp01);
        saldopara = findViewById(R.id.sp02);

        txNdeposito = findViewById(R.id.txNdeposito);

        etNumBase = findViewById(R.id.etNumBase);
        orm = new mapeo(this);

        // LinkedHashMap keeps insertion order, so keySet's array lists the banks in the order put
        // here, with the "Seleccione" placeholder at index 0 mapped to an empty code.
        final Map<String, String> bancos = new LinkedHashMap<>();
        bancos.put("Seleccione", "");
        bancos.put("PRODUBANCO-1000000001", "2");
        bancos.put("INTERNACIONAL-1000000002", "4");
        bancos.put("PACIFICO-1000003", "6");
        bancos.put("MACHALA-1000000004", "7");
        bancos.put("BOLIVARIANO-1000005", "18");
        bancos.put("RUMIÑAHUI-1000000006", "19");
        bancos.put("BANECUADOR-1000000007", "22");
        bancos.put("GUAYAQUIL-1000000008", "23");
        bancos.put("PICHINCHA-1000000009", "24");

        // This array backs the spinner and is also indexed by spinner position in the listener, so
        // positions and keys stay aligned.
        String[] listaBancos = bancos.keySet().toArray(new String[0]);
        final Map<String, String> saldo = new LinkedHashMap<>();
        saldo.put("Seleccione", "");
        saldo.put("PDP", "XDEPC");
        saldo.put("MT", "XDEPMT");
        saldo.put("MULTICLARO", "XDEPM");
        saldo.put("MULTISERVICIOS", "XDEPS");
        String[] listasaldos = saldo.keySet().toArray(new String[0]);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, listaBancos);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        opciones.setAdapter(adapter);

        ArrayAdapter<String> adaptadorSaldos = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, listasaldos);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        saldopara.setAdapter(adaptadorSaldos);


        try {
            // SMS_RECEIVED broadcasts are only received while this activity is registered; the
            // receiver hands each one to processReceive.
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    processReceive(context, intent);
                }
            };
            registerReceiver(receiver, filter);
        } catch (Exception e) {
        }


        txfecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(txfecha);
            }
        });

        opciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);

                // Position 0 is the placeholder and clears the bank code; any other position looks
                // up its label, e.g. "PICHINCHA-1000000009" gives "24".
                if (position != 0) {
                    idBanco = bancos.get(listaBancos[position]);
                } else {
                    idBanco = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        saldopara.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);

                // Picking a product stores both its code and its label, e.g. "MT" gives "XDEPMT"
                // and "MT". The placeholder clears only the code, which is what the send check
                // tests.
                if (position != 0) {
                    parametroenvio = saldo.get(listasaldos[position]);
                    saldoEnvio = listasaldos[position];
                } else {
                    parametroenvio = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        btnDeposito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    txMonto = findViewById(R.id.txMonto);
                    txNdeposito = findViewById(R.id.txNdeposito);

                    String fecha = txfecha.getText().toString();
                    String ndeposito = txNdeposito.getText().toString();
                    String monto = txMonto.getText().toString();

                    // Deposits are texted to PHONE_ENVIA, while replies are accepted from
                    // PHONE_RECIBE in processReceive.
                    String num = getResources().getString(R.string.PHONE_ENVIA);
                    String mensaje = parametroenvio;
                    // The date is dd/MM/yyyy: today's on opening, or the picker's.
                    String partes[] = fecha.split("/");

                    String parametrocliid = etNumBase.getText().toString();

                    // The body is built before any check, so a date without three slash-separated
                    // parts throws here and ends in the catch. Fields are joined by single spaces
                    // and the date loses its slashes, e.g. code XDEPM, base 123, bank 24, deposit
                    // 555 and amount 20 give "XDEPM 123 24 555 20 " followed by ddMMyyyy.
                    String body = mensaje + " " + parametrocliid + " " + idBanco + " " + ndeposito + " " + monto + " " + partes[0] + partes[1] + partes[2];


                    // Checks run in order: base number, bank, deposit number, amount, date,
                    // product. The deposit is stored and sent only when all of them pass.
                    if (parametrocliid.length() > 0) {

                        if (idBanco.length() == 0) {
                            Toast.makeText(getApplicationContext(), "¡Selecione el banco y numero de cuenta!", Toast.LENGTH_LONG).show();

                        } else {
                            if (!ndeposito.equals("")) {

                                // An empty amount short-circuits before parsing. "0", negatives
                                // and NaN fail the > 0 test, while non-numeric text throws
                                // NumberFormatException and reaches the catch.
                                if (monto.equals("") || !(Float.parseFloat(monto) > 0)) {
                                    Toast.makeText(getApplicationContext(), "¡Ingrese el monto a depositar!", Toast.LENGTH_LONG).show();
                                } else {
                                    if (!fecha.equals("")) {
                                        if (parametroenvio.length() > 0) {
                                            // This toast appears before storing and sending; if
                                            // either of those throws, the catch adds the failure
                                            // toast.
                                            Toast.makeText(getApplicationContext(), "Deposito, Realizado. ¡Espere Respuesta!", Toast.LENGTH_LONG).show();
                                            // Storing comes first because the returned id becomes
                                            // the message's last field, e.g. 42 appends " D_42".
                                            long codigo = orm.registrarDeposito(saldoEnvio, parametrocliid, ndeposito, idBanco, monto);
                                            String codigoTrans = "D_" + codigo;
                                            body = body + " " + codigoTrans;
                                            // No sent or delivery intents are passed, so the
                                            // result of sending is not observed here; feedback
                                            // only arrives as a reply SMS shown by processReceive.
                                            SmsManager.getDefault().sendTextMessage(num, null, body, null, null);
                                            // Inputs and selections are reset so the next deposit
                                            // starts empty; the date is kept.
                                            txMonto.setText("");
                                            txNdeposito.setText("");
                                            opciones.setSelection(0);
                                            saldopara.setSelection(0);
                                            parametroenvio = "";
                                            idBanco = "";
                                            etNumBase.setText("");
                                        } else {
                                            Toast.makeText(getApplicationContext(), "¡Selecione el Producto!", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "¡Ingrese numero de deposito!", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Digite el numero de la Base", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // Parse errors, a malformed date and failures in storing or sending all land
                    // here and are reported with one toast.
                    Toast.makeText(getApplicationContext(), "Fallo el envio!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        });

        btnregresadep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent siguiente = new Intent(DepositoSinLogin.this, acceso.class);
                startActivity(siguiente);
            }
        });

    }

    /**
     * Shows DatePickerFragment and writes the picked date into the given view as dd/MM/yyyy, the
     * same format as getCurrentTimeStamp, so the deposit handler splits both the same way.
     */
    private void showDatePickerDialog(final TextView editText) {
        final DatePickerFragment newFragment = DatePickerFragment.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's month is zero-based, hence the + 1; e.g. day 5 with month 0
                        // becomes "05/01/" followed by the year.
                        final String selectedDate = twoDigits(day) + "/" + twoDigits(month + 1) + "/" + year;
                        editText.setText(selectedDate);
                    }

                });
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Formats the current time as dd/MM/yyyy in the device's default time zone.
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(new Date());
    }

    /**
     * Pads single digits with a leading zero, e.g. 7 gives "07" while 12 stays "12".
     */
    private String twoDigits(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    private void processReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();
        if (extras != null) {
            Object[] pdus = (Object[]) extras.get("pdus");
            // Each PDU in the broadcast is decoded on its own, so a reply split into several parts
            // shows one dialog per part.
            for (int i = 0; i < pdus.length; i++) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[i]);
                String phoneNumber = sms.getOriginatingAddress();
                String body = sms.getMessageBody();

                // Matches the configured number, also with a country prefix added.
                if (PhoneNumberUtils.compare(phoneNumber, getResources().getString(R.string.PHONE_RECIBE))) {
                    final AlertDialog.Builder ad = new AlertDialog.Builder(context);
                    ad.setMessage(body)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                    AlertDialog alert = ad.create();
                    alert.show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
    }

}
