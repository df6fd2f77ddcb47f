package mayorista.lulucell;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Schema upgrades: creating the transfer and deposit tables and refreshing the bank list.
public class basedatos extends SQLiteOpenHelper {

    private void tablatransferencias(SQLiteDatabase db) {
        // fecha fills with the insert time when omitted; saldo is stored as text while valor is
        // numeric.
        db.execSQL("CREATE TABLE Transferencias (intCodigoTransferencias INTEGER PRIMARY KEY, fecha timestamp not null default current_timestamp, idCliente INTEGER, nombre TEXT, valor REAL, lulucell INTEGER, saldo TEXT, confirmacion INTEGER)");
        db.execSQL("CREATE TABLE Depositos (intCodigoDeposito INTEGER PRIMARY KEY, fecha timestamp not null default current_timestamp, saldo TEXT, base TEXT, nDeposito TEXT, idBanco INTEGER, monto REAL, confirmacion INTEGER)");
    }

    // Replaces the whole bank list with the current accounts.
    private void actualizarBancos(SQLiteDatabase db) {
        String sql;

        // Clearing first lets the refresh run again without duplicating the fixed ids.
        sql = "delete from Bancos";

        db.execSQL(sql);

        sql = "INSERT INTO Bancos (i_idbancos, s_nombre, b_habilitado) VALUES(2,'BANCO PRODUBANCO-1000000001', 1)";
        db.execSQL(sql);
        sql = "INSERT INTO Bancos (i_idbancos, s_nombre, b_habilitado) VALUES(4,'BANCO INTERNACIONAL-1000000002', 1)";
        db.execSQL(sql);
        sql = "INSERT INTO Bancos (i_idbancos, s_nombre, b_habilitado) VALUES(6,'BANCO PACIFICO-1000003', 1)";
        db.execSQL(sql);
        sql = "INSERT INTO Bancos (i_idbancos, s_nombre, b_habilitado) VALUES(7,'BANCO MACHALA-1000000004', 1)";
        db.execSQL(sql);
        sql = "INSERT INTO Bancos (i_idbancos, s_nombre, b_habilitado) VALUES(18,'BANCO BOLIVARIANO-1000005', 1)";
        db.execSQL(sql);
        sql = "INSERT INTO Bancos (i_idbancos, s_nombre, b_habilitado) VALUES(19,'BANCO RUMI\u00d1AHUI-1000000006', 1)";
        db.execSQL(sql);
        sql = "INSERT INTO Bancos (i_idbancos, s_nombre, b_habilitado) VALUES(22,'BANCO BANECUADOR-1000000007', 1)";
        db.execSQL(sql);
        sql = "INSERT INTO Bancos (i_idbancos, s_nombre, b_habilitado) VALUES(23,'BANCO GUAYAQUIL-1000000008', 1)";
        db.execSQL(sql);
        sql = "INSERT INTO Bancos (i_idbancos, s_nombre, b_habilitado) VALUES(24,'BANCO PICHINCHA-1000000009', 1)";
        db.execSQL(sql);


    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Tables are created only on an exact 13 to 14 step, so a jump such as 12 to 14 or 13 to
        // 15 never creates them.
        if(oldVersion == 13 && newVersion == 14) {
            tablatransferencias(sqLiteDatabase);
        }
        // Runs for any old version when the target is 15, and expects Bancos to exist already.
        if(newVersion == 15) { actualizarBancos(sqLiteDatabase); }
    }
}
