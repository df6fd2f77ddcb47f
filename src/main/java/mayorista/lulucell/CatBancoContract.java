/*
 * Names the "Bancos" table and its columns; _ID here is "i_idbancos", which hides the "_id"
 * inherited from BaseColumns.
 */
package mayorista.lulucell;

import android.provider.BaseColumns;

public class CatBancoContract {


    public static class bancosEntry implements BaseColumns {
        public static final String TABLE_NAME = "Bancos";
        public static final String _ID = "i_idbancos";
        public static final String S_NOMBRE = "s_nombre";
        public static final String B_HABILITADO = "b_habilitado";
    }

}
