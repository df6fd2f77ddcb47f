/*
 * Names the "Depositos" table and its eight columns. They are listed in the same order as the
 * parameters of the CatalogoDeposito constructor, starting with intCodigoDeposito and then fecha.
 */
package mayorista.lulucell;

import android.provider.BaseColumns;

public class CatContractDeposito {

	public static class depositoEntry implements BaseColumns {
		public static final String TABLE_NAME = "Depositos";
		public static final String intCodigoDeposito = "intCodigoDeposito";
		public static final String fecha = "fecha";
		public static final String saldo = "saldo";
		public static final String base = "base";
		public static final String nDeposito = "nDeposito";
		public static final String idBanco = "idBanco";
		public static final String monto = "monto";
		public static final String confirmacion = "confirmacion";
	}



}
