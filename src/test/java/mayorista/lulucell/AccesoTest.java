package mayorista.lulucell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccesoTest {

    @Test
    public void ingresaConLaRespuestaDelServicio() {
        acceso a = Robolectric.buildActivity(acceso.class).setup().get();
        ((EditText) a.findViewById(R.id.txUsuario)).setText("vendedor");
        ((EditText) a.findViewById(R.id.txClave)).setText("1234");
        a.findViewById(R.id.btnEnviar).performClick();
        assertEquals("ACCESO 1234 vendedor", Servicio.ultimoEnviado());
        assertEquals("5550100", Servicio.ultimoDestino());
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(loader.class.getName(), next.getComponent().getClassName());
        loader l = Robolectric.buildActivity(loader.class, next).setup().get();
        Servicio.responder("ACCESO OK 1");
        Servicio.aceptar();
        assertEquals(main_menu.class.getName(), Servicio.abierta());
        AccountData ad = new AccountData(l);
        assertEquals("1234", ad.getPassword());
        assertEquals(true, ad.getLulucell());
    }
}
