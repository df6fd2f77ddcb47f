/*
 * Login screen that sends credentials by SMS. On start it asks for the SMS and phone-state
 * permissions. When AccountData reports the remember flag with a non-empty stored password, it
 * jumps straight to main_menu, and a "Salir" extra sends the user to the home screen. The login
 * button texts PARAMETRO_ACCESO, the password and the user to PHONE_ENVIA, then closes this screen
 * and opens loader with the user, password and checkbox state as extras. The deposit button opens
 * DepositoSinLogin without logging in.
 */
package mayorista.lulucell;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

public class acceso extends AppCompatActivity {
    private EditText txtUsuario, txtClave;
    private Button Acceso, btnDeposito;
    private CheckBox Estado;
    /**
     * Request code for the RECEIVE_SMS-only request; the combined request uses 1.
     */
    private static final int MY_PERMISSIONS_REQUEST_SMS_RECEIVE = 10;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceso);
        Estado = findViewById(R.id.estado);
        Acceso = findViewById(R.id.btnEnviar);
        txtUsuario = findViewById(R.id.txUsuario);
        txtClave = findViewById(R.id.txClave);
        btnDeposito = findViewById(R.id.btnDeposito);
        getSupportActionBar().hide();
        // Any exception while checking permissions or reading AccountData is swallowed, and the
        // login form stays shown.
        try {
            verificar();
            AccountData ac = new AccountData(this);
            Boolean recordar = ac.isRecovery();
            String clave = ac.getPassword();
            if (recordar && (clave != null && !clave.equals(""))) {
                // finish() only schedules closing, so the startActivity below still runs.
                finish();
                Intent i = new Intent(getApplicationContext(), main_menu.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        } catch (Exception e) {

        }

        try {
            // With no extras, getExtras() returns null and the resulting exception is caught, so a
            // normal launch skips this block.
            Bundle extras = getIntent().getExtras();
            if (extras.getBoolean("Salir")) {
                Intent go = new Intent(Intent.ACTION_MAIN);
                go.addCategory(Intent.CATEGORY_HOME);
                go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(go);
            }
        } catch (Exception ex) {

        }

        btnDeposito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), DepositoSinLogin.class);
                startActivity(i);
            }
        });

        Acceso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // verificar() only queues a request; if SEND_SMS is still denied,
                    // sendTextMessage throws and the catch shows "Fallo el envio!".
                    verificar();
                    String user, password;
                    password = txtClave.getText().toString();
                    user = txtUsuario.getText().toString();
                    String PHONE_SEND = getResources().getString(R.string.PHONE_ENVIA);
                    // Three space-separated words, with the password before the user: access code,
                    // password, user.
                    String CONSULTA = getResources().getString(R.string.PARAMETRO_ACCESO) + " " + password + " " + user;
                    // Both fields must be non-empty; otherwise nothing is sent and the screen
                    // stays open.
                    if (!password.equals("") && !user.equals("")) {
                        SmsManager smsManager = SmsManager.getDefault();
                        smsManager.sendTextMessage(PHONE_SEND, null, CONSULTA, null, null);
                        Toast.makeText(getApplicationContext(), "Accediendo al Sistema! ", Toast.LENGTH_LONG).show();
                        finish();
                        Intent i = new Intent(getApplicationContext(), loader.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("Usuario", user);
                        i.putExtra("Clave", password);
                        i.putExtra("Checkeado", Estado.isChecked());
                        startActivity(i);
                    } else {
                        Toast.makeText(getApplicationContext(), "¡No Se Aceptan Campos Vacios! ", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Fallo el envio!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * If SEND_SMS or READ_PHONE_STATE is missing, all three permissions are requested under code
     * 1; RECEIVE_SMS alone is requested under MY_PERMISSIONS_REQUEST_SMS_RECEIVE only when the
     * other two are already granted.
     */
    private void verificar() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED ||
                (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE
                            , Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS
                    }, 1);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECEIVE_SMS},
                    MY_PERMISSIONS_REQUEST_SMS_RECEIVE);
        }
    }

    private void pruebaTest() {
        // Writes a fixed clave and recordar=true to the PreferenciasUsuario file; commit() writes
        // synchronously.
        SharedPreferences preferencias = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString("clave", "123");
        editor.putBoolean("recordar", true);
        editor.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("vuelve", "ok");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the RECEIVE_SMS-only request is logged; results for code 1 get nothing beyond the
        // superclass call.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SMS_RECEIVE:
                Log.i("TAG", "MY_PERMISSIONS_REQUEST_SMS_RECEIVE --> YES");
                break;
        }
    }
}
