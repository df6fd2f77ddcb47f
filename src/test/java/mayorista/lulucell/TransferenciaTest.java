/*
 * Robolectric tests of the client search, balance transfer, balance conversion, transfer report
 * and incoming messages screens. Before each test a session with the flag set is stored, and a
 * fresh mapeo is opened on the application to seed and read the Transferencias table. Outgoing
 * commands are checked as the exact SMS text, built from the command word, the stored password
 * 1234 and the fields. Replies are injected through Servicio.responder, which has run the app's
 * receivers by the time it returns.
 */
package mayorista.lulucell;

import static mayorista.lulucell.ClienteTest.elegir;
import static mayorista.lulucell.ClienteTest.escribir;
import static mayorista.lulucell.DepositoTest.celda;
import static mayorista.lulucell.DepositoTest.fecha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransferenciaTest {

    private mapeo orm;

    @Before
    public void sesion() {
        Servicio.sesion(true);
        orm = new mapeo(RuntimeEnvironment.getApplication());
    }

    private static String texto(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void consultaListaLosClientesYAbreLaTransferencia() {
        // The extra on the starting intent is carried through to the transfer screen that the list
        // opens, as checked below.
        consultacliente c = Robolectric.buildActivity(consultacliente.class, new Intent().putExtra("Lulucell", true)).setup().get();
        escribir(c, R.id.txbusquedac, "0991");
        c.findViewById(R.id.btnbuscac).performClick();
        // B follows from the default search type; picking CODIGO below switches it to C.
        assertEquals("CONSULTAL 1234 B 0991", Servicio.ultimoEnviado());
        // The split falls inside a name, so the two items come out whole only if the app joins the
        // parts before splitting on the semicolon.
        Servicio.responder("12-Juan Pe", "rez;13-Ana Lopez"); // a reply in two parts
        ListView lista = c.findViewById(R.id.lista);
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals("12-Juan Perez", lista.getAdapter().getItem(0));
        assertEquals("13-Ana Lopez", lista.getAdapter().getItem(1));
        // Clicking a row passes its whole text as the Cliente extra.
        lista.performItemClick(null, 1, 0);
        Intent transferencia = org.robolectric.Shadows.shadowOf(c).getNextStartedActivity();
        assertEquals(transferenciasaldo.class.getName(), transferencia.getComponent().getClassName());
        assertEquals("13-Ana Lopez", transferencia.getStringExtra("Cliente"));
        assertTrue(transferencia.getBooleanExtra("Lulucell", false));

        elegir(c, R.id.sptipbuscliente, "CODIGO");
        assertEquals("CODIGO", texto(c, R.id.label_consulta));
        escribir(c, R.id.txbusquedac, "A12");
        c.findViewById(R.id.btnbuscac).performClick();
        assertEquals("CONSULTAL 1234 C A12", Servicio.ultimoEnviado());
        // An error reply shows in a dialog instead of the list, and accepting the dialog clears
        // the search field.
        Servicio.responder("ERROR: NO TIENE CLIENTES REGISTRADOS");
        assertEquals("ERROR: NO TIENE CLIENTES REGISTRADOS", Servicio.mensaje());
        Servicio.aceptar();
        assertEquals("", texto(c, R.id.txbusquedac));
    }

    @Test
    public void transferenciaCobraElPorcentajeGuardaYEnvia() {
        Intent desdeConsulta = new Intent().putExtra("Cliente", "12-Juan Perez").putExtra("Lulucell", true);
        transferenciasaldo t = Robolectric.buildActivity(transferenciasaldo.class, desdeConsulta).setup().get();
        // The Cliente extra is split at the dash into the id and the name, and the id field is
        // disabled.
        assertEquals("12", texto(t, R.id.txidclientec));
        assertEquals("Juan Perez", texto(t, R.id.txnombrecc));
        assertFalse(t.findViewById(R.id.txidclientec).isEnabled());
        escribir(t, R.id.et_Valor, "10");
        escribir(t, R.id.porcentaje, "5");
        // The charge is the value plus its percentage, shown with two decimals: 10 + 10 × 5 / 100
        // = 10.50.
        assertEquals("10.50", texto(t, R.id.valoracobrar));
        t.findViewById(R.id.btn_enviar).performClick();
        // The command word comes from the default choice, RECARGAS, and the message ends with T_1,
        // the tag the reply repeats.
        assertEquals("TRFML 1234 12 10.50 T_1", Servicio.ultimoEnviado());
        assertEquals("0 0 0 0", texto(t, R.id.txidclientec));
        try {
            // The row is stored before any reply and is found with 0 as the third argument; after
            // the reply repeats T_1, a search with 1 finds it.
            CatalogoTransferencias fila = orm.buscarTransferencias("", "", 0, true, "12").get(0);
            assertEquals("Juan Perez 10.5 RECARGAS 1", fila.getNombre() + " " + fila.getValor() + " " + fila.getSaldo() + " " + fila.getLulucell());
            Servicio.responder("TRANSFERENCIA REALIZADA T_1");
            assertEquals("TRANSFERENCIA REALIZADA T_1", Servicio.mensaje());
            assertEquals(1, orm.buscarTransferencias("", "", 1, true, "12").size());
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void transferenciaPideClienteYValorYLimitaElPorcentaje() {
        transferenciasaldo t = Robolectric.buildActivity(transferenciasaldo.class).setup().get();
        Servicio.olvidarEnviados();
        // With no client id, sending shows a toast and sends no SMS, and the same happens for an
        // id without a value.
        t.findViewById(R.id.btn_enviar).performClick();
        assertEquals("Cliente no ha sido ingresado", Servicio.toast());
        escribir(t, R.id.txidclientec, "12");
        t.findViewById(R.id.btn_enviar).performClick();
        assertEquals("Ingrese el valor a transferir", Servicio.toast());
        assertNull(Servicio.ultimoEnviado());
        escribir(t, R.id.et_Valor, "100"); // no percentage, so nothing to charge yet
        t.findViewById(R.id.btn_enviar).performClick();
        assertNull(Servicio.ultimoEnviado());
        // A lone dot leaves the charge empty rather than failing.
        escribir(t, R.id.porcentaje, ".");
        assertEquals("", texto(t, R.id.valoracobrar));
        escribir(t, R.id.porcentaje, "9");
        // Percentages above 7 are replaced by 7, so 100 at 7% charges 107.00 below.
        assertEquals("7", texto(t, R.id.porcentaje));
        escribir(t, R.id.et_Valor, "100");
        assertEquals("107.00", texto(t, R.id.valoracobrar));
        // Choosing SERVICIOS changes the command word from TRFML to TRFS.
        elegir(t, R.id.sp02, "SERVICIOS");
        t.findViewById(R.id.btn_enviar).performClick();
        assertEquals("TRFS 1234 12 107.00 T_1", Servicio.ultimoEnviado());
    }

    @Test
    public void convertirSaldoEnviaElValor() {
        transformar t = Robolectric.buildActivity(transformar.class).setup().get();
        Servicio.olvidarEnviados();
        t.findViewById(R.id.btn_enviar).performClick();
        assertEquals("Ingrese el Valor a Transformar", Servicio.toast());
        assertNull(Servicio.ultimoEnviado());
        escribir(t, R.id.txbusquedac, "25");
        t.findViewById(R.id.btn_enviar).performClick();
        // The value goes out as typed after the password, and the field is cleared once the
        // message is sent.
        assertEquals("TRANSFORMAR 1234 25", Servicio.ultimoEnviado());
        assertEquals("", texto(t, R.id.txbusquedac));
    }

    @Test
    public void reporteDeTransferenciasPorFechasEstadoYCliente() {
        // Three transfers are stored pending, and the first two are then marked by their ids 1 and
        // 2, which leaves the third pending.
        orm.registrarTransferencia("12", "10.5", "Juan Perez", 0, "RECARGAS");
        orm.registrarTransferencia("13", "20", "Ana Lopez", 0, "SERVICIOS");
        orm.registrarTransferencia("12", "4", "Juan Perez", 0, "RECARGAS");
        orm.actualizarTransferencia("1");
        orm.actualizarTransferencia("2");
        SQLiteDatabase db = new basedatos(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // The dates are set straight in the database so the date filters below have known rows to
        // keep or drop.
        db.execSQL("UPDATE Transferencias SET fecha = ? WHERE intCodigoTransferencias = 1", new Object[]{"2026-11-20 10:00:00"});
        db.execSQL("UPDATE Transferencias SET fecha = ? WHERE intCodigoTransferencias = 2", new Object[]{"2026-12-01 10:00:00"});
        db.execSQL("UPDATE Transferencias SET fecha = ? WHERE intCodigoTransferencias = 3", new Object[]{"2026-12-10 10:00:00"});
        db.close();

        ReporteTransferencia r = Robolectric.buildActivity(ReporteTransferencia.class).setup().get();
        TableLayout tabla = r.findViewById(R.id.tabla);
        // With no filters, the table shows a header plus the three transfers, totalling 10.5 + 20
        // + 4 = 30.5.
        r.findViewById(R.id.btn_search).performClick();
        assertEquals(4, tabla.getChildCount());
        assertEquals("Nombre", celda(tabla, 0, 3));
        assertEquals("1", celda(tabla, 1, 0));
        assertEquals("2", celda(tabla, 2, 0));
        // Column 6 shows ✔ for the second, marked transfer and X for the third, pending one.
        assertEquals("✔", celda(tabla, 2, 6));
        assertEquals("X", celda(tabla, 3, 6));
        assertEquals("REGISTROS: 3 \n TOTAL 30.5", texto(r, R.id.resultados));

        fecha(r, R.id.date_from, 2026, 11, 25);
        fecha(r, R.id.date_to, 2026, 12, 5);
        r.findViewById(R.id.btn_search).performClick();
        // The pickers now bound a range that holds only the second transfer, so one data row
        // remains under the header.
        assertEquals(2, tabla.getChildCount());
        assertEquals("Ana Lopez", celda(tabla, 1, 3));

        // The dates can also be typed as day/month/year text. Together with the name filter and
        // the checked radio_incorrecto box, these filters leave only the third transfer, the
        // pending one.
        escribir(r, R.id.date_from, "20/11/2026");
        escribir(r, R.id.date_to, "10/12/2026");
        escribir(r, R.id.txnombrecc, "Juan");
        ((android.widget.CheckBox) r.findViewById(R.id.radio_incorrecto)).setChecked(true);
        r.findViewById(R.id.btn_search).performClick();
        assertEquals(2, tabla.getChildCount());
        assertEquals("4.0", celda(tabla, 1, 4));

        // Adding the other client's id leaves no match, and the screen shows a toast instead of
        // rows.
        escribir(r, R.id.txidclientec, "13");
        r.findViewById(R.id.btn_search).performClick();
        assertEquals("No hay Registros ", Servicio.toast());
    }

    @Test
    public void movimientosListaLoQueLlegaDelServicio() {
        movimientos m = Robolectric.buildActivity(movimientos.class).setup().get();
        Servicio.responder("SALDO 100");
        // The message from another number is not listed, so the list holds only the two replies,
        // in the order they arrived.
        Servicio.responderDesde("5559999", "PUBLICIDAD");
        Servicio.responder("DEPOSITO OK D_4");
        ListView lista = m.findViewById(R.id.lista);
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals("DEPOSITO OK D_4", lista.getAdapter().getItem(1));
    }
}
