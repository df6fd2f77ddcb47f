/*
 * Robolectric tests for the login flow. A user and key are typed into acceso and sent, and the
 * screen started by that click is built as a loader. Replies injected through Servicio then decide
 * which screen opens next and what AccountData keeps. Other tests cover empty fields, a remembered
 * session skipping the form, the Salir exit and the deposit button that works without logging in.
 */
package mayorista.lulucell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccesoTest {

    /**
     * Runs the activity through its full setup lifecycle. A null intent gives a plain launch with
     * no extras.
     */
    private acceso abrir(Intent intent) {
        return Robolectric.buildActivity(acceso.class, intent).setup().get();
    }

    /**
     * The intent that acceso starts is used to build the loader, so the loader receives whatever
     * acceso placed in it. The recordar flag is applied to the estado checkbox.
     */
    private loader ingresar(boolean recordar) {
        acceso a = abrir(null);
        ((EditText) a.findViewById(R.id.txUsuario)).setText("vendedor");
        ((EditText) a.findViewById(R.id.txClave)).setText("1234");
        ((CheckBox) a.findViewById(R.id.estado)).setChecked(recordar);
        a.findViewById(R.id.btnEnviar).performClick();
        Intent siguiente = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity(loader.class, siguiente).setup().get();
    }

    @Test
    public void ingresoEnviaLaClaveYEspera() {
        loader l = ingresar(true);
        // The sent text is the command, then the key, then the user: "ACCESO 1234 vendedor",
        // addressed to 5550100.
        assertEquals("ACCESO 1234 vendedor", Servicio.ultimoEnviado());
        assertEquals("5550100", Servicio.ultimoDestino());
        // The loader stays open while it waits for a reply.
        assertFalse(l.isFinishing());
    }

    @Test
    public void respuestaOkGuardaLaSesionYAbreElMenu() {
        loader l = ingresar(true);
        // An "ACCESO OK" reply is shown as a message, and accepting it opens main_menu. The user,
        // key and recovery flag are stored because the checkbox was checked.
        Servicio.responder("ACCESO OK 1");
        assertEquals("ACCESO OK 1", Servicio.mensaje());
        Servicio.aceptar();
        assertEquals(main_menu.class.getName(), Servicio.abierta());
        AccountData datos = new AccountData(l);
        assertEquals("vendedor", datos.getUser());
        assertEquals("1234", datos.getPassword());
        assertTrue(datos.isRecovery());
        assertTrue(datos.getLulucell());
    }

    @Test
    public void respuestaSinOkVuelveAlAccesoSinGuardar() {
        loader l = ingresar(false);
        // A reply from a different number, 5559999, is ignored even though it says OK: no dialog
        // appears.
        Servicio.responderDesde("5559999", "ACCESO OK");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Any reply without OK leads back to acceso and leaves the stored password empty.
        Servicio.responder("CLAVE INCORRECTA");
        Servicio.aceptar();
        assertEquals(acceso.class.getName(), Servicio.abierta());
        assertEquals("", new AccountData(l).getPassword());
    }

    @Test
    public void camposVaciosNoEnvian() {
        // Clears earlier sends so the null check below reflects only this test.
        Servicio.olvidarEnviados();
        acceso a = abrir(null);
        ((EditText) a.findViewById(R.id.txUsuario)).setText("vendedor");
        a.findViewById(R.id.btnEnviar).performClick();
        // With only the key empty, a toast (with its trailing space) is the only effect: nothing
        // is sent and no screen opens.
        assertEquals("¡No Se Aceptan Campos Vacios! ", Servicio.toast());
        assertNull(Servicio.ultimoEnviado());
        assertNull(Servicio.abierta());
    }

    @Test
    public void sesionRecordadaSalirYDepositoSinIngreso() {
        Servicio.sesion(false);
        // With recordar stored as true, acceso finishes straight away and opens main_menu without
        // showing the form.
        RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasUsuario", 0).edit().putBoolean("recordar", true).commit();
        acceso a = abrir(null);
        assertTrue(a.isFinishing());
        assertEquals(main_menu.class.getName(), Servicio.abierta());

        Servicio.sesion(false);
        RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasUsuario", 0).edit().putBoolean("recordar", false).commit();
        a = abrir(new Intent().putExtra("Salir", true));
        Intent inicio = shadowOf(a).getNextStartedActivity();
        // Skips started intents that have neither a component nor the home category, until the
        // home intent that Salir leads to is reached.
        while (inicio.getComponent() == null && !inicio.hasCategory(Intent.CATEGORY_HOME)) {
            inicio = shadowOf(a).getNextStartedActivity();
        }
        assertTrue(inicio.hasCategory(Intent.CATEGORY_HOME));

        a = abrir(null);
        // The deposit button opens DepositoSinLogin without any login.
        a.findViewById(R.id.btnDeposito).performClick();
        assertEquals(DepositoSinLogin.class.getName(), Servicio.abierta());
    }
}
