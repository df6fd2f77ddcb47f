/*
 * Builds a side navigation drawer on top of a host activity. The constructor finds the logo, list
 * and drawer by id and makes the logo open the drawer. It adds a header whose switch shows and
 * updates the recovery flag in AccountData, then fills the list with one of two label sets chosen
 * by account.getLulucell(). A tap closes the drawer and dispatches on the tapped label's text:
 * most entries start another activity, Saldo sends an SMS, and Salir blanks stored credentials
 * before returning to acceso.
 */
package mayorista.lulucell;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

public class MenuDespl {
    private final Activity activity;
    private ImageView logo;
    private DrawerLayout mDrawer;
    private ListView mDrawerOptions;
    private SwitchCompat estado;
    /**
     * Boxed copy of the recovery flag read at construction, used only to set the switch's initial
     * state and colour.
     */
    private Boolean Check;
    private String Clave;
    /**
     * Shared by the switch listener and the Salir entry to read and update stored account state.
     */
    private AccountData account;
    private mapeo orm;

    public MenuDespl(final Activity activity) {
        this.activity = activity;

        orm = new mapeo(activity);

        // The host must already have called setContentView with a layout holding these ids;
        // otherwise findViewById returns null and setting listeners throws a NullPointerException.
        logo = activity.findViewById(R.id.btn_regresaescm);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDrawer is assigned later in the constructor, but a click can only arrive after
                // construction ends, so it is set by then.
                mDrawer.openDrawer(Gravity.LEFT);
            }
        });

        account = new AccountData(activity);
        Check = account.isRecovery();
        Clave = account.getPassword();


        mDrawerOptions = activity.findViewById(R.id.left_drawer);
        mDrawer = activity.findViewById(R.id.drawer_layout);

        View header = activity.getLayoutInflater().inflate(R.layout.cabecera, null);
        estado = header.findViewById(R.id.estado);
        // Set before the listener is attached, so loading the stored value does not write it back;
        // its colour is set here.
        estado.setChecked(Check);
        if (Check) {
            estado.setTextColor(Color.RED);
        }
        // Each user toggle recolours the text (red when on, black when off) and passes the new
        // state straight to account.
        estado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    estado.setTextColor(Color.RED);
                } else {
                    estado.setTextColor(Color.BLACK);
                }
                account.setRecovery(b);
            }
        });
        // The header is added as non-selectable and before setAdapter, which older Android
        // versions require. It shifts list positions by one, but the click handler reads item text
        // rather than indices.
        mDrawerOptions.addHeaderView(header, null, false);


        // Lulucell accounts get 13 entries, including a second "Transferencia " with a trailing
        // space; others get 12. Each label sits at the same index as its icon in locImage, so the
        // two arrays must keep the same length and order.
        if (account.getLulucell()) {
            String drawerOptions[] = {"Ingreso", "Consulta", "Deposito", "Transferencia","Transferencia ", "Saldo",
                    "Convertir Saldo","Reporte Transf","Reporte Depositos","Compartir","Salir","Datos de Contacto","Información" };
            Integer locImage[] = {R.drawable.cliente, R.drawable.consultaclientem, R.drawable.depositom,R.drawable.transaferenciam,R.drawable.transaferenciam,R.drawable.consaldo, R.drawable.transformar, R.drawable.reporte,R.drawable.reporte_depo, R.drawable.compartir,R.drawable.salir,R.drawable.locales,R.drawable.info};
            mDrawerOptions.setAdapter(new listadapter(activity, drawerOptions, locImage));

        } else {
            String drawerOptions[] = {"Ingreso", "Consulta", "Deposito", "Transferencia","Saldo",
                    "Convertir Saldo","Reporte Transf","Reporte Depositos","Compartir","Salir","Datos de Contacto","Información"};
            Integer locImage[] = {R.drawable.cliente, R.drawable.consultaclientem, R.drawable.depositom,R.drawable.transaferenciam,R.drawable.consaldo, R.drawable.transformar, R.drawable.reporte,R.drawable.reporte_depo, R.drawable.compartir,R.drawable.salir,R.drawable.locales,R.drawable.info};
            mDrawerOptions.setAdapter(new listadapter(activity, drawerOptions, locImage));
        }

        // A one-pixel divider in a fixed colour separates the entries.
        mDrawerOptions.setDivider(new ColorDrawable(Color.parseColor("#088ADA")));
        mDrawerOptions.setDividerHeight(1);
        mDrawerOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The drawer is closed before dispatching, so it is already shut when the next
                // screen appears or after an SMS is sent.
                mDrawer.closeDrawers();
                // Dispatch is by label text, so a case only fires if its string matches a drawer
                // label exactly, including the trailing space of "Transferencia ".
                switch (adapterView.getItemAtPosition(i).toString()) {
                    case "Ingreso":
                        Intent siguiente = new Intent(activity, crearcliente.class);
                        siguiente.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(siguiente);
                        break;
                    case "Consulta":
                        Intent intent = new Intent(activity, consultacliente.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        break;
                    case "Deposito":
                        Intent deposito = new Intent(activity, deposito.class);
                        deposito.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(deposito);
                        break;
                    case "Estado Cliente":
                        Intent estadointent = new Intent(activity, deposito.class);
                        estadointent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(estadointent);
                        break;

                    case "Saldo":
                        // Sends the text "SALDO" to PHONE_ENVIA with no sent or delivery intents
                        // and opens no screen.
                        String num = activity.getResources().getString(R.string.PHONE_ENVIA);
                        SmsManager.getDefault().sendTextMessage(num, null, "SALDO", null, null);
                        break;

                    case "Compartir":
                        // Offers a plain-text share through the system chooser titled "Compartir
                        // Con:".
                        Intent intentshared = new Intent(Intent.ACTION_SEND);
                        intentshared.setType("text/plain");
                        intentshared.putExtra(Intent.EXTRA_TEXT, "Obten aqui la Aplicaión: //playstore.com");
                        activity.startActivity(Intent.createChooser(intentshared, "Compartir Con:"));
                        break;

                    case "Cambio Usuario":
                        Intent accesos = new Intent(activity, acceso.class);
                        accesos.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(accesos);

                        break;

                    case "Convertir Saldo":
                        Intent convertir = new Intent(activity, transformar.class);
                        convertir.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(convertir);
                        break;

                    case "Salir":
                        // The password and recovery flag are blanked before acceso starts with the
                        // Salir extra; the host activity is then finished, removing it from the
                        // back stack.
                        account.setPassword("");
                        account.setRecovery(false);
                        Intent salir = new Intent(activity, acceso.class);
                        salir.putExtra("Salir", true);
                        salir.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(salir);
                        activity.finish();
                        break;

                    case "Información":
                        Intent info = new Intent(activity, informacion.class);
                        info.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(info);
                        break;

                    case "Datos de Contacto":
                        Intent datosContacto = new Intent(activity, contacto.class);
                        datosContacto.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(datosContacto);
                        break;

                    case "Transferencia":
                        Intent tranf = new Intent(activity, transferenciasaldo.class);
                        // Both transfer entries open transferenciasaldo; the Lulucell extra is
                        // false here and true for the trailing-space entry.
                        tranf.putExtra("Lulucell", false);
                        tranf.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(tranf);
                        break;

                    case "Transferencia ":
                        Intent tranfLulu = new Intent(activity, transferenciasaldo.class);
                        tranfLulu.putExtra("Lulucell", true);
                        tranfLulu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(tranfLulu);
                        break;

                    case "Reporte Transf":
                        Intent reporte = new Intent(activity, ReporteTransferencia.class);
                        reporte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(reporte);
                        break;

                    case "Reporte Depositos":
                        Intent depo = new Intent(activity, ReporteDepositos.class);
                        depo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(depo);
                        break;

                }
            }
        });
    }


}
