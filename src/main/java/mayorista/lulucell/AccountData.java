/*
 * Stores the login state in a private SharedPreferences file named "PreferenciasUsuario". Each
 * getter reads one key and falls back to a default. Each setter writes its key through one shared
 * editor and commits it synchronously before returning.
 */
package mayorista.lulucell;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AccountData {

    private SharedPreferences mispreferencias;
    /**
     * Created once in the constructor and reused by every setter, which commits right after each
     * put.
     */
    private SharedPreferences.Editor editor;



    public AccountData(Activity activity) {
        this.mispreferencias = activity.getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        this.editor = mispreferencias.edit();
    }

    /**
     * Returns false when the "lulucell" key was never written.
     */
    public Boolean getLulucell() {
        return mispreferencias.getBoolean("lulucell", false);
    }

    public void setLulucell(boolean lulucell) {
        this.editor.putBoolean("lulucell", lulucell);
        this.editor.commit();
    }


    /**
     * Returns an empty string, not null, when no user was saved.
     */
    public String getUser() {
        return mispreferencias.getString("usuario", "");
    }

    public void setUser(String user) {
        this.editor.putString("usuario", user);
        this.editor.commit();
    }


    public String getPassword() {
        return mispreferencias.getString("clave", "");
    }

    public void setPassword(String password) {
        this.editor.putString("clave", password);
        this.editor.commit();
    }

    public boolean isRecovery() {
        return mispreferencias.getBoolean("recordar", false);
    }

    public void setRecovery (boolean recovery) {
        // Logs the new value under the "Recovery" tag before storing it as "recordar".
        Log.v("Recovery", recovery + "");
        this.editor.putBoolean("recordar", recovery);
        this.editor.commit();
    }
}
