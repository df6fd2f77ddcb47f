/*
 * Robolectric tests for the logged-in deposit screen deposito, the login-free DepositoSinLogin,
 * the bank catalog refresh through Update (including its timeout) and the ReporteDepositos table.
 * Each deposit is stored through mapeo and sent as one text line that ends in D_<row id>, with the
 * date as ddMMyyyy. Injected replies that carry that tag confirm the row. The spinner helpers come
 * from ClienteTest.
 */
package mayorista.lulucell;

import static mayorista.lulucell.ClienteTest.elegir;
import static mayorista.lulucell.ClienteTest.escribir;
import static mayorista.lulucell.ClienteTest.opciones;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DepositoTest {

    private mapeo orm;
    /**
     * Today's date in the same ddMMyyyy form that the sent text uses when no date is picked.
     */
    private final String hoy = new SimpleDateFormat("ddMMyyyy").format(new Date());

    @Before
    public void sesion() {
        Servicio.sesion(false);
        orm = new mapeo(RuntimeEnvironment.getApplication());
    }

    /**
     * The month is given from 1 to 12 and lowered by one for the picker. For example, (2026, 1, 5)
     * sets January 5 and is sent as 05012026.
     */
    static void fecha(Activity a, int id, int anio, int mes, int dia) {
        a.findViewById(id).performClick();
        Servicio.esperar();
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialogo.updateDate(anio, mes - 1, dia);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Servicio.esperar();
    }

    /**
     * Expects the given toast and that nothing at all is sent. Sends are cleared first so the
     * check covers only this click.
     */
    private void enviar(Activity a, String esperado) {
        Servicio.olvidarEnviados();
        a.findViewById(R.id.btnDeposito).performClick();
        assertEquals(esperado, Servicio.toast());
        assertNull(Servicio.ultimoEnviado());
    }

    @Test
    public void depositoGuardaYEnviaConElBancoElegido() {
        deposito d = Robolectric.buildActivity(deposito.class).setup().get();
        List<String> bancos = opciones(d, R.id.spbanco);
        // The list has the "Bancos" title followed by nine banks.
        assertEquals(10, bancos.size());
        assertEquals("BANCO PICHINCHA-1000000009", bancos.get(9));
        elegir(d, R.id.spbanco, "BANCO PRODUBANCO-1000000001");
        elegir(d, R.id.sp02, "SERVICIOS");
        escribir(d, R.id.txNdeposito, "123");
        escribir(d, R.id.txMonto, "50");
        d.findViewById(R.id.btnDeposito).performClick();
        // The message holds key 1234, the bank id shown as 2 for PRODUBANCO, the deposit number,
        // the amount, today's date and the tag of the first Depositos row.
        assertEquals("DEPS 1234 2 123 50 " + hoy + " D_1", Servicio.ultimoEnviado());
        // Stored under the chosen product and not yet confirmed.
        assertEquals(1, orm.buscarDepositos("", "", 0, "SERVICIOS", "").size());

        Servicio.responder("DEPOSITO ACREDITADO D_1");
        assertEquals("DEPOSITO ACREDITADO D_1", Servicio.mensaje());
        // A reply carrying D_1 marks the row as confirmed and is shown as a message.
        assertEquals(1, orm.buscarDepositos("", "", 1, "TODOS", "").size());

        elegir(d, R.id.spbanco, "BANCO PICHINCHA-1000000009");
        escribir(d, R.id.txNdeposito, "124");
        escribir(d, R.id.txMonto, "20");
        fecha(d, R.id.txfecha, 2026, 1, 5);
        d.findViewById(R.id.btnDeposito).performClick();
        // The picked date replaces today, and the new row is tagged D_2.
        assertEquals("DEPS 1234 24 124 20 05012026 D_2", Servicio.ultimoEnviado());
    }

    @Test
    public void depositoPideCadaDatoQueFalta() {
        deposito d = Robolectric.buildActivity(deposito.class).setup().get();
        enviar(d, "Selecione el Banco!");
        elegir(d, R.id.spbanco, "BANCO PACIFICO-1000003");
        enviar(d, "Digite el # de deposito");
        escribir(d, R.id.txNdeposito, "123");
        enviar(d, "Digite el monto");
        escribir(d, R.id.txMonto, "50");
        escribir(d, R.id.txfecha, "");
        // With every other field filled, an empty date is the last check.
        enviar(d, "Digite la fecha");
        // None of the rejected attempts stored a row.
        assertEquals(0, orm.buscarDepositos("", "", 2, "TODOS", "").size());
    }

    @Test
    public void actualizaBancosOFallaSinRespuesta() {
        deposito d = Robolectric.buildActivity(deposito.class).setup().get();
        d.findViewById(R.id.btnactualizabanco).performClick();
        Servicio.aceptar();
        Intent intent = shadowOf(d).getNextStartedActivityForResult().intent;
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The number of SMS receivers is counted before Update starts, so the test can check that
        // Update unregisters its receiver.
        int receptores = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sms).size();
        org.robolectric.android.controller.ActivityController<Update> primero = Robolectric.buildActivity(Update.class, intent).setup();
        Update u = primero.get();
        assertTrue(Servicio.ultimoEnviado().startsWith("ABAN 1234 "));
        // A reply for another command does not count. After 61 seconds of idle time, Update gives
        // up, finishes and reports RESULT_CANCELED.
        Servicio.responder("ADOC;1;1;1,RUC;fin");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(u.isFinishing());
        primero.destroy();
        // Destroying Update brings the receiver count back to its starting value.
        assertEquals(receptores, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sms).size());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(u).getResultCode());
        shadowOf(d).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals("Fallo Actualización", Servicio.mensaje());
        // A failed refresh leaves the bank list unchanged.
        assertEquals(10, opciones(d, R.id.spbanco).size());

        d.findViewById(R.id.btnactualizabanco).performClick();
        Servicio.aceptar();
        intent = shadowOf(d).getNextStartedActivityForResult().intent;
        u = Robolectric.buildActivity(Update.class, intent).setup().get();
        Servicio.responder("ABAN;1;1;30,BANCO NUEVO-1000000010;31,BANCO SUR-1000000011;fin");
        shadowOf(d).receiveResult(intent, shadowOf(u).getResultCode(), null);
        assertEquals("Actualización Exitosa", Servicio.mensaje());
        assertEquals(List.of("Bancos", "BANCO NUEVO-1000000010", "BANCO SUR-1000000011"), opciones(d, R.id.spbanco));
        // The second bank from the reply keeps its id, 31.
        assertEquals(31, orm.searchBancos().get(1).getiId());
    }

    @Test
    public void depositoSinIngresoEnviaConLaFechaDeHoy() {
        DepositoSinLogin d = Robolectric.buildActivity(DepositoSinLogin.class).setup().get();
        escribir(d, R.id.etNumBase, "0991");
        elegir(d, R.id.sp01, "PRODUBANCO-1000000001");
        elegir(d, R.id.sp02, "PDP");
        escribir(d, R.id.txNdeposito, "123");
        escribir(d, R.id.txMonto, "50");
        d.findViewById(R.id.btnDeposito).performClick();
        // Without a login, the base number replaces the key. The prefix is XDEPC for PDP here and
        // XDEPS for MULTISERVICIOS below. Bank names on this screen have no "BANCO" prefix.
        assertEquals("XDEPC 0991 2 123 50 " + hoy + " D_1", Servicio.ultimoEnviado());
        assertEquals("2", "" + orm.buscarDepositos("", "", 0, "PDP", "0991").get(0).getIdBanco());

        Servicio.responder("DEPOSITO RECIBIDO D_1");
        assertEquals("DEPOSITO RECIBIDO D_1", Servicio.mensaje());
    }

    @Test
    public void depositoSinIngresoPideCadaDatoQueFalta() {
        DepositoSinLogin d = Robolectric.buildActivity(DepositoSinLogin.class).setup().get();
        enviar(d, "Digite el numero de la Base");
        escribir(d, R.id.etNumBase, "0991");
        enviar(d, "¡Selecione el banco y numero de cuenta!");
        elegir(d, R.id.sp01, "MACHALA-1000000004");
        enviar(d, "¡Ingrese numero de deposito!");
        escribir(d, R.id.txNdeposito, "123");
        // An amount of 0 is rejected just like an empty one.
        escribir(d, R.id.txMonto, "0");
        enviar(d, "¡Ingrese el monto a depositar!");
        escribir(d, R.id.txMonto, "50");
        enviar(d, "¡Selecione el Producto!");
        elegir(d, R.id.sp02, "MULTISERVICIOS");
        fecha(d, R.id.txfecha, 2026, 12, 1);
        d.findViewById(R.id.btnDeposito).performClick();
        assertEquals("XDEPS 0991 7 123 50 01122026 D_1", Servicio.ultimoEnviado());
    }

    @Test
    public void reporteDeDepositosCuentaYSuma() {
        // Three deposits are registered, and the first two are then confirmed.
        orm.registrarDeposito("RECARGAS", "", "1", "2", "50");
        orm.registrarDeposito("PDP", "0991", "2", "4", "20");
        orm.registrarDeposito("PDP", "0992", "3", "4", "5");
        orm.actualizarDeposito("1");
        orm.actualizarDeposito("2");
        ReporteDepositos r = Robolectric.buildActivity(ReporteDepositos.class).setup().get();
        r.findViewById(R.id.btn_search).performClick();
        TableLayout tabla = r.findViewById(R.id.tabla);
        // One header row plus the three deposits.
        assertEquals(4, tabla.getChildCount());
        assertEquals("#", celda(tabla, 0, 0));
        assertEquals("Monto", celda(tabla, 0, 4));
        assertEquals("3", celda(tabla, 3, 0));
        assertEquals("0992", celda(tabla, 3, 3));
        // Column 6 shows X for the third deposit, which is not confirmed.
        assertEquals("X", celda(tabla, 3, 6));
        // The summary counts three records and totals 50 + 20 + 5 = 70.0.
        assertEquals("REGISTROS: 3 \n TOTAL 70.0", ((TextView) r.findViewById(R.id.resultados)).getText().toString());

        elegir(r, R.id.sp02, "PDP");
        ((android.widget.CheckBox) r.findViewById(R.id.radio_correcto)).setChecked(true);
        r.findViewById(R.id.btn_search).performClick();
        // PDP with the correct filter leaves only deposit 2, base 0991, under the header.
        assertEquals(2, tabla.getChildCount());
        assertEquals("0991", celda(tabla, 1, 3));

        escribir(r, R.id.txidclientec, "0992");
        r.findViewById(R.id.btn_search).performClick();
        // Base 0992 belongs only to the unconfirmed deposit, so the correct filter finds nothing.
        assertEquals("No hay Registros ", Servicio.toast());
    }

    /**
     * Row 0 is the header row, and columns count from 0.
     */
    static String celda(TableLayout tabla, int fila, int columna) {
        return ((TextView) ((TableRow) tabla.getChildAt(fila)).getChildAt(columna)).getText().toString();
    }
}
