/*
 * Checks the identity card and tax number validators against fixed numbers, comparing the exact
 * message each one returns.
 */
package mayorista.lulucell;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidacionDocumentoTest {

    private final ValidacionDocumento vd = new ValidacionDocumento();

    @Test
    public void cedula() {
        assertEquals("ok", vd.verificarcedula("1710034065"));
        assertEquals("ok", vd.verificarcedula("0912345675"));
        // Each bad card differs from the first valid one in a single place, whether the last
        // digit, the first two or the third, and all three give the same message.
        assertEquals("error cedula, numero de provincia", vd.verificarcedula("1710034064"));
        assertEquals("error cedula, numero de provincia", vd.verificarcedula("2510034065"));
        assertEquals("error cedula, numero de provincia", vd.verificarcedula("1770034065"));
        // A number that is too short and one with a letter both give the size message.
        assertEquals("error cedula, tamaño del numero", vd.verificarcedula("171003406"));
        assertEquals("error cedula, tamaño del numero", vd.verificarcedula("17100340A5"));
    }

    @Test
    public void rucDePersonaNaturalPublicoYJuridico() {
        // There is one valid tax number per kind named in the test, with third digits 1, 6 and 9.
        // For each kind a changed check digit is rejected, and the last two kinds also reject an
        // ending of 000.
        assertEquals("ok", vd.verificarRuc("1710034065001"));
        assertEquals("Error en numero de ruc", vd.verificarRuc("1710034064001"));
        assertEquals("ok", vd.verificarRuc("1760010030001"));
        assertEquals("Error en numero de ruc, codigo de verificación", vd.verificarRuc("1760010040001"));
        assertEquals("Error en numero de ruc, sin sedes", vd.verificarRuc("1760010030000"));
        assertEquals("ok", vd.verificarRuc("1790011674001"));
        assertEquals("Error en numero de ruc, codigo de verificación", vd.verificarRuc("1790011675001"));
        assertEquals("Error en numero de ruc, sin sedes", vd.verificarRuc("1790011674000"));
        assertEquals("Error en numero de ruc, numero de provincia", vd.verificarRuc("2590011674001"));
        // A number with twelve digits and one containing a letter both give the length message.
        assertEquals("El numero del ruc debe ser 13 digitos", vd.verificarRuc("179001167400"));
        assertEquals("El numero del ruc debe ser 13 digitos", vd.verificarRuc("17900116740A1"));
    }
}
