/*
 * Finds the launcher activity declared in the manifest, opens it through its full setup, draws its
 * whole window into a bitmap with native graphics and saves the bitmap as a PNG. The activity
 * class is resolved by name, so this works for whichever screen the manifest marks as the
 * launcher.
 */
package mayorista.lulucell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in its host: opens the manifest's launcher screen and writes its picture to
 * target/inicio.png. Run with: mvn -B test -Dtest=Inicio
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Inicio {

    @Test
    public void abrir() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads the component's class by name and checks that it is an Activity before building
        // it.
        Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
        Activity pantalla = Robolectric.buildActivity(clase, lanzador).setup().get();
        View vista = pantalla.getWindow().getDecorView();
        // The bitmap takes its size from the decor view as laid out by setup.
        Bitmap imagen = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
        vista.draw(new Canvas(imagen));
        try (FileOutputStream salida = new FileOutputStream("target/inicio.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Abierta " + clase.getSimpleName() + ": target/inicio.png");
    }
}
