/*
 * Robolectric tests for client registration in crearcliente, for the catalog refreshes that run
 * through Update, and for the estadoclientes status list. mapeo is read back to check what was
 * stored, and Servicio gives the last sent text and toast, injects replies and accepts dialogs.
 * The static helpers opciones, elegir and escribir are also used by DepositoTest. Registering a
 * client queues twelve field messages, and the client stays INCORRECTO until a confirmation has
 * arrived for every one of them.
 */
package mayorista.lulucell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClienteTest {

    /**
     * Recreated before each test.
     */
    private mapeo orm;

    @Before
    public void sesion() {
        Servicio.sesion(false);
        orm = new mapeo(RuntimeEnvironment.getApplication());
        // Grants location permissions up front so crearcliente can take location fixes without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Collects the spinner's item texts through toString. If the spinner has no adapter, the loop
     * condition stops at once and the list is empty.
     */
    static List<String> opciones(Activity a, int id) {
        Spinner s = a.findViewById(id);
        List<String> nombres = new ArrayList<>();
        for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
            nombres.add(s.getAdapter().getItem(i).toString());
        }
        return nombres;
    }

    /**
     * Looks up the item by its shown text and fails with that name as the message if it is absent.
     * Servicio.esperar() runs before the next step, so lists that depend on this choice, such as
     * cities after a province, are in place.
     */
    static void elegir(Activity a, int id, String nombre) {
        int i = opciones(a, id).indexOf(nombre);
        assertTrue(nombre, i >= 0);
        ((Spinner) a.findViewById(id)).setSelection(i);
        Servicio.esperar();
    }

    static void escribir(Activity a, int id, String texto) {
        ((TextView) a.findViewById(id)).setText(texto);
    }

    /**
     * Province, city and parish are chosen in that order because each list depends on the one
     * before. The simulated GPS fix at latitude -2.19 and longitude -79.88 is the location the
     * client is saved with.
     */
    private crearcliente llenar(String documento, String numero) {
        crearcliente c = Robolectric.buildActivity(crearcliente.class).setup().get();
        escribir(c, R.id.txnombrec, "Juan");
        escribir(c, R.id.txapellidoc, "Perez");
        elegir(c, R.id.sptipdocumento, documento);
        escribir(c, R.id.txtipdocumento, numero);
        escribir(c, R.id.txcelular, "0991234567");
        escribir(c, R.id.txfijo, "042123456");
        escribir(c, R.id.txmail, "juan@correo.ec");
        escribir(c, R.id.txdireccion, "Av. 9 de Octubre");
        elegir(c, R.id.spprovincia, "GUAYAS");
        elegir(c, R.id.spciudad, "GUAYAQUIL");
        elegir(c, R.id.spparroquia, "GUAYAQUIL");
        escribir(c, R.id.txBase, "0991");
        Location fijo = new Location(LocationManager.GPS_PROVIDER);
        fijo.setLatitude(-2.19);
        fijo.setLongitude(-79.88);
        fijo.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fijo);
        Servicio.esperar();
        return c;
    }

    /** Registers Juan Perez and returns his unique code. */
    private String registrar() {
        // A valid cedula, so saving succeeds: the toast appears and the form is cleared. The
        // client's code is read from the first pending item.
        crearcliente c = llenar("Cedula", "1710034065");
        c.findViewById(R.id.btnccliente).performClick();
        assertEquals("Usuario Almacenado", Servicio.toast());
        assertEquals("", ((EditText) c.findViewById(R.id.txnombrec)).getText().toString());
        return orm.items_fail(1).get(0).getCodigoUnico();
    }

    @Test
    public void registroGuardaYEnviaLosDoceDatos() {
        crearcliente c = Robolectric.buildActivity(crearcliente.class).setup().get();
        // "Documento" is the spinner's title entry, placed before the real document types.
        assertEquals(List.of("Documento", "RUC", "Cedula", "Pasaporte"), opciones(c, R.id.sptipdocumento));
        // Counts the "Provincia" title together with the provinces.
        assertEquals(25, opciones(c, R.id.spprovincia).size());
        // The product spinner has no title, so its first entry, MULTICLARO, is chosen by default.
        assertEquals(List.of("MULTICLARO", "MULTISERVICIOS", "PDP", "MT"), opciones(c, R.id.sptipproducto));

        String codigo = registrar();
        assertTrue(codigo.endsWith("vend"));
        List<CatalogoReenviar> datos = orm.items_fail(1);
        assertEquals(12, datos.size());
        // The fields run N1 to N13 without N11. N8 carries the longitude and N9 the latitude.
        String[] esperados = {"N1 Juan Perez", "N2 2", "N3 1710034065", "N4 0991234567", "N5 042123456", "N6 juan@correo.ec",
                "N7 Av. 9 de Octubre", "N8 -79.88", "N9 -2.19", "N10 9", "N12 1", "N13 0991"};
        for (int i = 0; i < 12; i++) {
            assertEquals(esperados[i], datos.get(i).getCmd() + " " + datos.get(i).getValor());
        }
        // Each message is the field command, key 1234, the client code and the value. The last one
        // sent is N13.
        assertEquals("N13 1234 " + codigo + " 0991", Servicio.ultimoEnviado());
        List<CatalogoLocalClient> clientes = orm.clientes("", false, false, "");
        assertEquals(1, clientes.size());
        // The client is listed with the default product and stays INCORRECTO until its fields are
        // confirmed.
        assertEquals("Juan Perez MULTICLARO INCORRECTO", clientes.get(0).getNombre() + " " + clientes.get(0).getServicio() + " " + clientes.get(0).getHabilitado());
    }

    @Test
    public void registroRechazaDatosQueFaltanOInvalidos() {
        Servicio.olvidarEnviados();
        // This cedula differs from the valid one only in its last digit.
        crearcliente c = llenar("Cedula", "1710034064");
        c.findViewById(R.id.btnccliente).performClick();
        assertEquals("error cedula, numero de provincia", Servicio.toast());
        assertEquals("CAMPO VACIO", ((EditText) c.findViewById(R.id.txtipdocumento)).getError().toString());

        // A RUC whose verification digit does not match.
        c = llenar("RUC", "1790011675001");
        c.findViewById(R.id.btnccliente).performClick();
        assertEquals("Error en numero de ruc, codigo de verificación", Servicio.toast());

        // Leaving the "Documento" title selected counts as no document type.
        c = llenar("Documento", "1710034065");
        c.findViewById(R.id.btnccliente).performClick();
        assertEquals("FALTA TIPO DE DOCUMENTO", Servicio.toast());

        c = llenar("Pasaporte", "A1234567");
        // Setting the parish back to its title entry is rejected.
        elegir(c, R.id.spparroquia, "Parroquias");
        c.findViewById(R.id.btnccliente).performClick();
        assertEquals("Selecione la Parroquia", Servicio.toast());

        c = llenar("Pasaporte", "A1234567");
        c.findViewById(R.id.btnubicacion).performClick(); // searching again, before a new fix
        c.findViewById(R.id.btnccliente).performClick();

        c = llenar("Pasaporte", "A1234567");
        // An empty mail field marks the field with an error instead of showing a toast.
        escribir(c, R.id.txmail, "");
        c.findViewById(R.id.btnccliente).performClick();
        assertEquals("CAMPO VACIO", ((EditText) c.findViewById(R.id.txmail)).getError().toString());
        // After all six attempts, no client was stored and nothing was sent.
        assertEquals(0, orm.clientes("", false, false, "").size());
        assertNull(Servicio.ultimoEnviado());
    }

    /**
     * Clicks a refresh button, accepts the confirmation dialog, then builds Update from the intent
     * that was started for a result, so the test can feed replies to it.
     */
    private Update actualizar(Activity pantalla, int boton) {
        pantalla.findViewById(boton).performClick();
        Servicio.aceptar();
        Intent intent = shadowOf(pantalla).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(Update.class, intent).setup().get();
    }

    @Test
    public void actualizaCiudadesYParroquiasDesdeSusBotones() {
        crearcliente c = Robolectric.buildActivity(crearcliente.class).setup().get();
        Update u = actualizar(c, R.id.btnActualizarCiudad);
        assertTrue(Servicio.ultimoEnviado().startsWith("ACIU 1234 "));
        // The replies come as semicolon-separated text that ends in "fin". This city reply comes
        // in two numbered messages, 1 and 2 of 2.
        Servicio.responder("ACIU;1;2;1,0901,GUAYAQUIL,9,1;fin");
        Servicio.responder("ACIU;2;2;2,0902,DAULE,9,1;fin");
        // After the second message, Update has finished with RESULT_OK.
        assertTrue(u.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
        // The result is handed to crearcliente by hand because Robolectric does not deliver it
        // between separately built activities.
        shadowOf(c).receiveResult(u.getIntent(), Activity.RESULT_OK, null);
        assertEquals("Actualización Exitosa", Servicio.mensaje());
        elegir(c, R.id.spprovincia, "GUAYAS");
        // The city list now holds just the two cities from the reply, under its title.
        assertEquals(List.of("Ciudades", "GUAYAQUIL", "DAULE"), opciones(c, R.id.spciudad));

        u = actualizar(c, R.id.btnactualizaparroquia);
        assertTrue(Servicio.ultimoEnviado().startsWith("APAR 1234 "));
        Servicio.responder("APAR;1;1;901,090150,TARQUI,1,1;902,090151,XIMENA,1,1;fin");
        // Passes on whatever result Update set.
        shadowOf(c).receiveResult(u.getIntent(), shadowOf(u).getResultCode(), null);
        elegir(c, R.id.spprovincia, "GUAYAS");
        elegir(c, R.id.spciudad, "GUAYAQUIL");
        assertEquals(List.of("Parroquias", "TARQUI", "XIMENA"), opciones(c, R.id.spparroquia));
    }

    @Test
    public void actualizaDocumentosProvinciasYProductos() {
        crearcliente c = Robolectric.buildActivity(crearcliente.class).setup().get();
        Update u = actualizar(c, R.id.btnactualizatipdocumento);
        Servicio.responder("ADOC;1;1;1,RUC;4,Consumidor Final;fin");
        shadowOf(c).receiveResult(u.getIntent(), shadowOf(u).getResultCode(), null);
        // The reply replaced the document types, leaving only the title and the two types from the
        // reply.
        assertEquals(List.of("Documento", "RUC", "Consumidor Final"), opciones(c, R.id.sptipdocumento));

        u = actualizar(c, R.id.btnactualizaprovincia);
        Servicio.responder("APRO;1;1;9,09,GUAYAS;17,17,PICHINCHA;fin");
        shadowOf(c).receiveResult(u.getIntent(), shadowOf(u).getResultCode(), null);
        assertEquals(List.of("Provincia", "GUAYAS", "PICHINCHA"), opciones(c, R.id.spprovincia));
        elegir(c, R.id.spprovincia, "PICHINCHA");
        // Refreshing provinces left the city catalog in place, so PICHINCHA still lists QUITO.
        assertEquals(List.of("Ciudades", "QUITO"), opciones(c, R.id.spciudad));

        u = actualizar(c, R.id.btnactualizaproducto);
        Servicio.responder("AMAY;1;1;7,RECARGAS;fin");
        shadowOf(c).receiveResult(u.getIntent(), shadowOf(u).getResultCode(), null);
        assertEquals(List.of("RECARGAS"), opciones(c, R.id.sptipproducto));
        // The product's code 7 from the reply is stored as its wholesaler code.
        assertEquals(7, orm.allProducts().get(0).getIntCodigoMayorista());
    }

    @Test
    public void catalogosVaciosDejanSoloLosTitulos() {
        // Dropping these catalogs leaves the spinners with only their titles, or empty for
        // products. searchConsulta then returns nothing.
        orm.drop("ADOC");
        orm.drop("APRO");
        orm.drop("AMAY");
        crearcliente c = Robolectric.buildActivity(crearcliente.class).setup().get();
        assertEquals(List.of("Documento"), opciones(c, R.id.sptipdocumento));
        assertEquals(List.of("Provincia"), opciones(c, R.id.spprovincia));
        assertEquals(List.of(), opciones(c, R.id.sptipproducto));
        assertEquals(0, orm.searchConsulta().size());
    }

    @Test
    public void confirmacionesDelServicioMarcanElRegistro() {
        String codigo = registrar();
        String[] campos = {"N1", "N2", "N3", "N4", "N5", "N6", "N7", "N8", "N9", "N10", "N12", "N13"};
        for (String campo : campos) {
            // The client is checked before each confirmation, so it must stay INCORRECTO until the
            // twelfth arrives.
            assertEquals("INCORRECTO", orm.clientes("", false, false, "").get(0).getHabilitado());
            Servicio.responder(campo + " " + codigo + " OK");
        }
        assertEquals("CORRECTO", orm.clientes("", false, false, "").get(0).getHabilitado());
        // Confirmed fields leave the pending list.
        assertEquals(0, orm.items_fail(1).size());

        // The returned row ids are used in the replies as D_<id> and T_<id>.
        long deposito = orm.registrarDeposito("RECARGAS", "", "123", "2", "50");
        long transferencia = orm.registrarTransferencia("12", "10.5", "Ana", 0, "RECARGAS");
        // A reply from 5559999 does not confirm the deposit.
        Servicio.responderDesde("5559999", "DEPOSITO OK D_" + deposito);
        assertEquals(0, orm.buscarDepositos("", "", 1, "TODOS", "").size());
        Servicio.responder("DEPOSITO OK D_" + deposito);
        Servicio.responder("TRANSFERENCIA OK T_" + transferencia);
        assertEquals(1, orm.buscarDepositos("", "", 1, "TODOS", "").size());
        // buscarTransferencias declares ParseException, which is rethrown here as a test failure.
        try {
            assertEquals(1, orm.buscarTransferencias("", "", 1, false, "").size());
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void estadoListaFiltraYReenviaLoPendiente() {
        String codigo = registrar();
        // Only N13 is confirmed, so the client is still listed as INCORRECTO.
        Servicio.responder("N13 " + codigo + " OK");
        estadoclientes e = Robolectric.buildActivity(estadoclientes.class).setup().get();
        ListView lista = e.findViewById(R.id.lista);
        e.findViewById(R.id.btn_search).performClick();
        // Each row reads id-name-service-state.
        assertEquals("1-Juan Perez-MULTICLARO-INCORRECTO", lista.getAdapter().getItem(0));

        // Touching the date field opens the picker on today. Its positive button writes today as
        // dd/MM/yyyy, which still matches the client saved today.
        e.findViewById(R.id.txbusquedac).performClick();
        Servicio.esperar();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Servicio.esperar();
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), ((TextView) e.findViewById(R.id.txbusquedac)).getText().toString());
        e.findViewById(R.id.btn_search).performClick();
        assertEquals(1, lista.getAdapter().getCount());

        ((android.widget.CheckBox) e.findViewById(R.id.radio_correcto)).setChecked(true);
        e.findViewById(R.id.btn_search).performClick();
        assertNull(lista.getAdapter());
        assertEquals("No hay Registros ", Servicio.toast());
        ((android.widget.CheckBox) e.findViewById(R.id.radio_correcto)).setChecked(false);
        // The name filter is applied too: "Ana" matches nothing, while "Juan" matches.
        escribir(e, R.id.nombreBuscar, "Ana");
        e.findViewById(R.id.btn_search).performClick();
        assertNull(lista.getAdapter());
        escribir(e, R.id.nombreBuscar, "Juan");
        e.findViewById(R.id.btn_search).performClick();
        assertNotNull(lista.getAdapter());

        // Tapping the row and accepting resends pending fields. The last message sent is the N12
        // item.
        lista.performItemClick(null, 0, 0);
        Servicio.aceptar();
        assertEquals("N12 1234 " + codigo + " 1", Servicio.ultimoEnviado());
    }
}
