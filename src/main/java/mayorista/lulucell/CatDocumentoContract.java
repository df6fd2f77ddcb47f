/*
 * Names the "iTipoIdentificacion" table and its five columns, one row of which CatalogoDocumento
 * holds.
 */
package mayorista.lulucell;

import android.provider.BaseColumns;

public class CatDocumentoContract {


    public static class documentosEntry implements BaseColumns {

        public static final String TABLE_NAME = "iTipoIdentificacion";
        public static final String intCodigoiTipoIdentificacion = "intCodigoiTipoIdentificacion";
        public static final String vchCodigoiTipoIdentificacion = "vchCodigoiTipoIdentificacion";
        /**
         * This is a second code column beside vchCodigoiTipoIdentificacion; CatalogoDocumento
         * takes it as its last constructor argument, after intCodigoHabilitado.
         */
        public static final String vchCodigoiTipoIdentificacionFE = "vchCodigoiTipoIdentificacionFE";
        public static final String vchNombreiTipoIdentificacion = "vchNombreiTipoIdentificacion";
        public static final String intCodigoHabilitado = "intCodigoHabilitado";

    }

}
