/*
 * Tests the database layer behind mapeo. One test creates the database file at schema version 13,
 * then checks that mapeo, on opening it, can use the deposit and transfer tables and sees the
 * asserted bank catalog. The other inserts deposits directly and checks how buscarDepositos
 * filters by a date range given as dd/MM/yyyy.
 */
package mayorista.lulucell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDatosTest {

    @Test
    public void unaBaseEnLaVersion13GanaTransferenciasYDepositos() {
        Context app = RuntimeEnvironment.getApplication();
        // Builds the same file at version 13 with only a Bancos table and one row, so mapeo must
        // upgrade the file when it opens it.
        SQLiteOpenHelper version13 = new SQLiteOpenHelper(app, "mayorista.db", null, 13) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Bancos (i_idbancos INTEGER, s_nombre TEXT, b_habilitado INTEGER)");
                db.execSQL("INSERT INTO Bancos VALUES (1, 'BANCO VIEJO', 1)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening the database runs onCreate. Closing it releases the file before mapeo opens it.
        version13.getWritableDatabase().close();

        mapeo orm = new mapeo(app);
        // A positive row id shows that the Depositos and Transferencias inserts succeeded after
        // the upgrade.
        assertTrue(orm.registrarDeposito("RECARGAS", "", "1", "2", "50") > 0);
        assertTrue(orm.registrarTransferencia("12", "10", "Juan", 0, "RECARGAS") > 0);
        assertEquals(9, orm.searchBancos().size());
        assertEquals("BANCO PRODUBANCO-1000000001", orm.searchBancos().get(0).getsNombre());
    }

    @Test
    public void depositosPorRangoQueCruzaElMes() {
        Context app = RuntimeEnvironment.getApplication();
        mapeo orm = new mapeo(app);
        // The timestamps straddle both ends of the range and a month boundary.
        String[] fechas = {"2026-11-24 23:00:00", "2026-11-25 08:00:00", "2026-12-01 10:00:00", "2026-12-05 18:00:00", "2026-12-06 00:00:00"};
        SQLiteDatabase db = new basedatos(app).getWritableDatabase();
        for (String fecha : fechas) {
            db.execSQL("INSERT INTO Depositos (fecha, saldo, base, nDeposito, idBanco, monto, confirmacion) VALUES (?, 'PDP', '0991', '1', 2, 1, 0)", new Object[]{fecha});
        }
        db.close();
        // Each of the three rows from 25/11 08:00 up to 05/12 18:00 is counted. The 24/11 23:00
        // row and the 06/12 00:00 row are not, so the end date covers the whole of its day and no
        // more.
        assertEquals(3, orm.buscarDepositos("25/11/2026", "05/12/2026", 2, "TODOS", "").size());
        // An empty end date drops the upper bound, which leaves every row except 24/11: four rows.
        assertEquals(4, orm.buscarDepositos("25/11/2026", "", 2, "TODOS", "").size());
        // An empty start drops the lower bound, which leaves the 24/11 and 25/11 rows. Both match
        // product PDP and base 0991.
        assertEquals(2, orm.buscarDepositos("", "25/11/2026", 0, "PDP", "0991").size());
    }
}
