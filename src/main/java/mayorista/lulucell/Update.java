/*
 * Fetches one catalog over SMS: it texts the catalog code in campo, the stored password and a
 * timestamp-plus-password token to the PHONE_ENVIA number, then handles replies from the
 * PHONE_RECIBE number caught by a receiver registered at runtime. The first reply whose first ';'
 * field contains campo gives the total message count and opens a progress dialog. Every such reply
 * is parsed into the list for that catalog, and once the count is reached guardar writes the rows
 * through mapeo and the activity finishes with RESULT_OK. Replies starting with 'N' instead update
 * a client through orm.editCliente. Two 60-second timers cancel the activity: contador while
 * waiting for the first reply, timeout between later replies.
 */
package mayorista.lulucell;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Update extends AppCompatActivity {

    /**
     * Visible countdown started in onCreate; the first catalog reply cancels it, otherwise it
     * finishes the activity with RESULT_CANCELED after 60 s.
     */
    private CountDownTimer contador;
    private mapeo orm;
    /**
     * Catalog code from the "campo" extra; it is the first word of the request, the header matched
     * in replies, and the switch key in leerDatos and guardar.
     */
    private String campo;
    /**
     * claveUnica is the 14-digit timestamp followed by the password.
     */
    private String claveUnica,clave;
    private ProgressDialog progress;
    /**
     * Number of catalog replies handled so far; while it is zero, the next matching reply is
     * treated as the first and read for the total.
     */
    private int mensajesrecibidos;
    private TextView temporizador;
    /**
     * Not started until a non-final chunk arrives, then restarted after each one, so 60 s without
     * a new chunk cancels the download.
     */
    private CountDownTimer timeout;
    /**
     * Total announced in the third ';' field of the first reply; divisor for the progress
     * percentage.
     */
    private int cantidadmensajes;
    /**
     * Parsed rows build up in these lists, one per catalog code, until guardar writes the list
     * matching campo.
     */
    private List<CatalogoBanco> listaBancos;
    private List<CatalogoCiudad> listaCiudad;
    private List<CatalogoDocumento> listaDocumentos;
    private List<CatalogoParroquia> listaParroquias;
    private List<CatalogoProducto> listaProductos;
    private List<CatalogoProvincia> listaProvincias;
    private BroadcastReceiver receptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        orm=new mapeo(this);
        clave=new AccountData(this).getPassword();
        // getExtras() must be non-null and hold "campo", or onCreate throws here.
        campo=getIntent().getExtras().getString("campo");
        listaBancos = new ArrayList<>();
        listaCiudad = new ArrayList<>();
        listaDocumentos = new ArrayList<>();
        listaParroquias = new ArrayList<>();
        listaProductos= new ArrayList<>();
        listaProvincias= new ArrayList<>();

        // The request is asynchronous, so the SMS below goes out before the user answers; a denied
        // SEND_SMS then shows up as the SecurityException caught there.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED||
                (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE
                            , Manifest.permission.SEND_SMS
                    }, 1);
        }

        try {
            // The receiver is registered before the request is sent so an early reply is not
            // missed; a registration failure is swallowed, and contador then ends the activity.
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            receptor = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    processReceive(context, intent);
                }
            };
            Update.this.registerReceiver(receptor, filter);
        } catch (Exception e) {
        }

        claveUnica=getCurrentTimeStamp()+clave;
        String telefonoenvio=  getResources().getString(R.string.PHONE_ENVIA);
        // Three space-separated words: campo, the password, then claveUnica.
        String mensaje= campo+" "+clave+" "+claveUnica;
        SmsManager smsManager = SmsManager.getDefault();
        try {
            smsManager.sendTextMessage(telefonoenvio, null, mensaje, null, null);
        } catch (SecurityException e) {
            // SMS permission not granted yet: the request above is still pending.
            setResult(RESULT_CANCELED);
            finish();
        }

        temporizador = findViewById(R.id.temporizador);
        timeout= new CountDownTimer(60000,1000) {
            public void onTick(long millisUntilFinished) {
                Log.v("timeout", ""+millisUntilFinished);
            }
            public void onFinish() {
                // progress exists here because timeout is only started after the first chunk has
                // run descargar.
                progress.cancel();
                setResult(RESULT_CANCELED);
                finish();
            }
        };

        contador=new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, e.g. 42 999 ms displays 42.
                temporizador.setText(""+millisUntilFinished/1000);
            }
            public void onFinish() {
                temporizador.setText("");
                setResult(RESULT_CANCELED);
                finish();
            }
        }.start();
    }

    /**
     * Each PDU in the "pdus" extra is decoded on its own; only messages whose sender matches
     * PHONE_RECIBE under PhoneNumberUtils.compare, which tolerates formatting differences, are
     * handled.
     */
    private void processReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object[] pdus = (Object[]) bundle.get("pdus");

            for (int i=0; i < pdus.length; i++) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[])pdus[i]);
                String numberSender = sms.getOriginatingAddress();
                String mensaje=sms.getMessageBody();
                if (numberSender != null && PhoneNumberUtils.compare(numberSender, getResources().getString(R.string.PHONE_RECIBE))){
                    // Client replies are split on spaces, and when the third word contains OK the
                    // first two are passed to orm.editCliente.
                    if (mensaje.charAt(0)=='N'){
                        String partes[]=mensaje.split(" ");
                        if (partes[2].contains("OK")){
                            orm.editCliente(partes[0],partes[1]);
                        }
                    }else{
                        // Any other message is a catalog chunk split on ';': field 0 must contain
                        // campo, and field 2 of the first chunk holds the total count.
                        String[] partes=mensaje.split(";");
                        // Runs once, on the first chunk: it stops the initial countdown, reads the
                        // total and creates the dialog, which must exist before setProgress below.
                        // The same chunk then falls into the next block and is counted and parsed
                        // as well.
                        if (mensajesrecibidos==0&&partes[0].contains(campo)){
                            contador.cancel();
                            cantidadmensajes=Integer.parseInt(partes[2]);
                            descargar();
                        }
                        if (partes[0].contains(campo)){
                            mensajesrecibidos++;
                            // Integer percentage, e.g. 2 of 3 chunks gives 200/3 = 66, and the
                            // third gives 100, which triggers the save.
                            int resultado=mensajesrecibidos*100/cantidadmensajes;
                            progress.setProgress(resultado);
                            leerDatos(mensaje);
                            // Saving waits for the last chunk, so guardar sees every parsed row;
                            // earlier chunks only restart the inactivity timer.
                            if (resultado>=100) {
                                guardar();
                                timeout.cancel();
                                progress.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }else{
                                timeout.cancel();
                                timeout.start();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls orm.drop(campo) before any insert, then passes each row of the list chosen by campo to
     * the matching orm method; a code outside the switch gets the drop call and no inserts.
     */
    private void guardar() {
        orm.drop(campo);
        switch (campo){
            case "ADOC":
                for (int i=0;i<listaDocumentos.size();i++){
                    CatalogoDocumento c=listaDocumentos.get(i);
                    orm.updateDocumentos(c.getIntCodigoiTipoIdentificacion(), c.getVchNombreiTipoIdentificacion(), c.getVchCodigoiTipoIdentificacion(), c.getIntCodigoHabilitado(), c.getVchCodigoiTipoIdentificacionFE());
                }
                break;
            case "ACIU":
                for (int i=0;i<listaCiudad.size();i++){
                    CatalogoCiudad c=listaCiudad.get(i);
                    orm.updateCiudad(c.getIntCodigoCiudadInen(), c.getVchCodigoCiudadInen(), c.getVchNombreCiudadInen(), c.getIntCodigoProvinciaInen(), c.getIntCodigoHabilitado());
                }
                break;
            case "APRO":
                for (int i=0;i<listaProvincias.size();i++){
                    CatalogoProvincia c=listaProvincias.get(i);
                    orm.updateProvincia(c.getIntCodigoProvinciaInen(),c.getVchCodigoProvinciaInen(),c.getVchNombreProvinciaInen(),c.getIntCodigoPais(),c.getIntCodigoHabilitado());
                }
                break;
            case "APAR":
                for (int i=0;i<listaParroquias.size();i++){
                    CatalogoParroquia c=listaParroquias.get(i);
                    orm.updateParroquia(c.getIntCodigoParroquiaInen(), c.getVchCodigoParroquiaInen(), c.getVchNombreParroquiaInen(), c.getIntCodigoCiudadInen(), c.getIntCodigoHabilitado());
                }
                break;
            case "AMAY":
                for (int i=0;i<listaProductos.size();i++){
                    CatalogoProducto c=listaProductos.get(i);
                    orm.updateProducto(c.getIntCodigoMayorista(), c.getVchNombreMayorista(), c.getIntCodigoHabilitado());
                }
                break;
            case "ABAN":
                for (int i=0;i<listaBancos.size();i++){
                    CatalogoBanco c=listaBancos.get(i);
                    orm.updateBancos(c.getiId(), c.getsNombre(),  c.getiEstado());
                }
                break;
        }
    }

    /**
     * Fields 0 to 2 are the header and the last field is skipped, so a chunk split into 6 fields
     * yields rows from fields 3 and 4 only; each row is ','-separated.
     */
    private void leerDatos(String mensaje) {
        String[] partes=mensaje.split(";");
        for (int i=3;i<partes.length-1;i++){
            String[] campos=partes[i].split(",");
            switch (campo){
                // Some catalogs use only part of a row and fill the rest with fixed values: ADOC
                // reads fields 0 and 1, APRO fields 0 and 2, APAR fields 0, 2 and 3, with "" or 1
                // elsewhere.
                case "ADOC":
                        listaDocumentos.add(new CatalogoDocumento(Integer.parseInt(campos[0]),campos[1],"",1,""));
                    break;
                case "ACIU":
                    listaCiudad.add(new CatalogoCiudad(Integer.parseInt(campos[0]),campos[1],campos[2],Integer.parseInt(campos[3]),Integer.parseInt(campos[4])));
                    break;
                case "APRO":
                    listaProvincias.add(new CatalogoProvincia(Integer.parseInt(campos[0]),"",campos[2],1,1));
                    break;
                case "APAR":
                    listaParroquias.add(new CatalogoParroquia(Integer.parseInt(campos[0]),"",campos[2],Integer.parseInt(campos[3]),1));
                    break;
                case "AMAY":
                    listaProductos.add(new CatalogoProducto(Integer.parseInt(campos[0]),campos[1],1));
                    break;
                case "ABAN":
                    listaBancos.add(new CatalogoBanco(Integer.parseInt(campos[0]),campos[1],1));
                    break;
            }
        }
    }

    /**
     * Fourteen digits ordered day, month, year, hour, minute, second, in the device's default time
     * zone.
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss");
        return dateFormat.format(new Date());
    }

    /**
     * Non-cancelable, so the user cannot close it while chunks are still arriving; the final chunk
     * or timeout closes it.
     */
    public void descargar(){
        progress = new ProgressDialog(this);
        progress.setMessage("Descargando ...");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; cancelling contador stops its onFinish from
        // calling finish on a destroyed activity.
        unregisterReceiver(receptor);
        contador.cancel();
    }
}
