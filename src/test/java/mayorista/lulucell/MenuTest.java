/*
 * Robolectric tests of the main menu: its buttons, the side drawer, the remember switch with the
 * exit option, and the information and contact screens. Each test builds the menu through menu(),
 * which stores a logged-in session in the shared preferences before the activity starts. Clicks go
 * through real views. The screens they open are read back from the application's queue of started
 * activities, through Servicio.abierta or opcion, and each call takes entries off that queue.
 */
package mayorista.lulucell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The flag is stored with the session before the activity is built. With true the drawer holds
     * 14 rows, and with false it holds 13.
     */
    private main_menu menu(boolean lulucell) {
        Servicio.sesion(lulucell);
        return Robolectric.buildActivity(main_menu.class).setup().get();
    }

    /** Clicks the drawer's option with that label and returns the intent it started. */
    private Intent opcion(main_menu m, String etiqueta) {
        ListView lista = m.findViewById(R.id.left_drawer);
        for (int i = 0; i < lista.getCount(); i++) {
            // Rows are matched by exact string equality, so two labels that differ only by a
            // trailing space pick different options. Any row whose item does not equal the label
            // is passed over.
            if (etiqueta.equals(lista.getItemAtPosition(i))) {
                lista.performItemClick(null, i, 0);
                // Idling the main looper lets the work the click posted run before the started
                // activity is read.
                Servicio.esperar();
                // This takes the oldest intent still queued, so a click that starts nothing would
                // return one left by an earlier click; the Saldo option is used only for the SMS
                // it sends.
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        // When no row matches, the failure message is the label that was looked for.
        throw new AssertionError(etiqueta);
    }

    @Test
    public void botonesAbrenSusPantallas() {
        main_menu m = menu(false);
        // The two arrays are parallel: the button at each index must open the screen at the same
        // index.
        int[] botones = {R.id.btn_Ingresar, R.id.btn_Estado, R.id.btn_Transferencia, R.id.btn_Deposito, R.id.btnDepositoSin};
        Class<?>[] pantallas = {crearcliente.class, estadoclientes.class, transferenciasaldo.class, deposito.class, DepositoSinLogin.class};
        for (int i = 0; i < botones.length; i++) {
            m.findViewById(botones[i]).performClick();
            // abierta skips started intents that name no component.
            assertEquals(pantallas[i].getName(), Servicio.abierta());
        }
    }

    @Test
    public void menuLateralAbreCadaOpcion() {
        main_menu m = menu(true);
        // This button opens the side drawer, but it only reports open once the frames below have
        // been drawn.
        m.findViewById(R.id.btn_regresaescm).performClick();
        DrawerLayout cajon = m.findViewById(R.id.drawer_layout);
        // The canvas is only a target for drawing the window, and its bitmap is never read.
        android.graphics.Canvas lienzo = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) { // the drawer slides in as the screen is drawn
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            m.getWindow().getDecorView().draw(lienzo);
        }
        assertTrue(cajon.isDrawerOpen(Gravity.LEFT));

        ListView lista = m.findViewById(R.id.left_drawer);
        assertEquals(14, lista.getCount());
        View fila = lista.getAdapter().getView(5, null, lista);
        assertEquals("Transferencia ", ((TextView) fila.findViewById(R.id.texto_principal)).getText().toString());
        assertEquals("Clientes Lulucell", ((TextView) fila.findViewById(R.id.texto_secundario)).getText().toString());

        // Each pair is a drawer label and the simple class name of the screen it must start,
        // inside the app's package.
        String[][] pantallas = {{"Ingreso", "crearcliente"}, {"Consulta", "consultacliente"}, {"Deposito", "deposito"},
                {"Convertir Saldo", "transformar"}, {"Reporte Transf", "ReporteTransferencia"},
                {"Reporte Depositos", "ReporteDepositos"}, {"Información", "informacion"}, {"Datos de Contacto", "contacto"}};
        for (String[] p : pantallas) {
            assertEquals("mayorista.lulucell." + p[1], opcion(m, p[0]).getComponent().getClassName());
        }
        // The label without the trailing space must set the extra to false, and the default of
        // true catches a missing extra. The label with the space sets it to true.
        assertFalse(opcion(m, "Transferencia").getBooleanExtra("Lulucell", true));
        Intent lulucell = opcion(m, "Transferencia ");
        assertEquals(transferenciasaldo.class.getName(), lulucell.getComponent().getClassName());
        assertTrue(lulucell.getBooleanExtra("Lulucell", false));
        // Compartir starts a chooser rather than a named screen, so only its action is checked.
        assertEquals(Intent.ACTION_CHOOSER, opcion(m, "Compartir").getAction());

        opcion(m, "Saldo");
        assertEquals("SALDO", Servicio.ultimoEnviado());

        // Out of touch mode the list keeps a selected row that the centre key acts on.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        lista.requestFocus();
        lista.setSelection(0); // the header holds no option: the keypad goes on to the first one
        Servicio.esperar();
        // Drawing runs the pending layout so the selection is in place before the key is sent.
        m.getWindow().getDecorView().draw(lienzo);
        // A centre key press, down then up, clicks the selected row, which is the first option, so
        // crearcliente opens.
        lista.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_CENTER));
        lista.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DPAD_CENTER));
        Servicio.esperar();
        assertEquals(crearcliente.class.getName(), Servicio.abierta());
    }

    @Test
    public void interruptorRecuerdaYSalirCierraLaSesion() {
        main_menu m = menu(false);
        assertEquals(12, ((ListView) m.findViewById(R.id.left_drawer)).getCount() - 1);
        ListView lista = m.findViewById(R.id.left_drawer);
        // The switch is looked up inside the list view, so it sits in one of the list's rows
        // rather than elsewhere in the layout.
        SwitchCompat recordar = lista.findViewById(R.id.estado);
        recordar.setChecked(true);
        // Checking the switch must already have written the recovery flag, which a fresh
        // AccountData reads back here.
        assertTrue(new AccountData(m).isRecovery());

        Intent salir = opcion(m, "Salir");
        assertEquals(acceso.class.getName(), salir.getComponent().getClassName());
        assertTrue(salir.getBooleanExtra("Salir", false));
        assertEquals("", new AccountData(m).getPassword());
        assertFalse(new AccountData(m).isRecovery());
        assertTrue(m.isFinishing());
    }

    @Test
    public void informacionYContactoMuestranSusDatos() {
        // textos gathers every TextView in the window, so each check only needs the text to appear
        // somewhere on the screen.
        informacion i = Robolectric.buildActivity(informacion.class).setup().get();
        assertTrue(textos(i.getWindow().getDecorView()).contains("Lulucell Mayorista"));
        assertTrue(textos(i.getWindow().getDecorView()).contains("Versión 1.0"));
        contacto c = Robolectric.buildActivity(contacto.class).setup().get();
        assertTrue(textos(c.getWindow().getDecorView()).contains("5550100"));
    }

    /**
     * Walks the view tree depth first. A TextView, including buttons and edit fields, gives its
     * text and a newline; a group gives its children's texts in order; any other view gives an
     * empty string.
     */
    private static String textos(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                s.append(textos(g.getChildAt(i)));
            }
        }
        return s.toString();
    }
}
