/*
 * Names the "Cliente" table. Its rows pair a vchParametro string with a vchValor string next to an
 * int intCodigoUnico, and CatalogoCliente carries the same five columns as fields.
 */
package mayorista.lulucell;

import android.provider.BaseColumns;

public class CatClienteContract {

    public static class CatClienteEntry implements BaseColumns {
        public static final String TABLE_NAME = "Cliente";

        public static final String intIdCliente = "intIdCliente";
        public static final String intCodigoUnico = "intCodigoUnico";
        public static final String vchParametro = "vchParametro";
        public static final String vchValor = "vchValor";
        public static final String intEstado = "intEstado";

    }

}
