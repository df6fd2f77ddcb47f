/*
 * Defines the SQLite helper that builds the local database at schema version 15. On a fresh
 * install onCreate creates the catalog tables and seeds identification types, one province, city
 * and parish per PROVINCIAS row, and four product rows. It then creates the transfer and deposit
 * tables and fills the bank list. On upgrade, onUpgrade adds the transfer and deposit tables only
 * when crossing into version 14, and rewrites the bank list when the target is 15. Both private
 * helpers serve both paths, so editing either changes new installs and upgrades alike.
 */
package mayorista.lulucell;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Schema upgrades: creating the transfer and deposit tables and refreshing the bank list.
public class basedatos extends SQLiteOpenHelper {

    /**
     * Each row is {province name, capital city name}, and row position sets the province id and
     * code, so reordering renumbers every seeded code.
     */
    private static final String[][] PROVINCIAS = {
            {"AZUAY", "CUENCA"}, {"BOLIVAR", "GUARANDA"}, {"CA\u00d1AR", "AZOGUES"}, {"CARCHI", "TULCAN"},
            {"COTOPAXI", "LATACUNGA"}, {"CHIMBORAZO", "RIOBAMBA"}, {"EL ORO", "MACHALA"}, {"ESMERALDAS", "ESMERALDAS"},
            {"GUAYAS", "GUAYAQUIL"}, {"IMBABURA", "IBARRA"}, {"LOJA", "LOJA"}, {"LOS RIOS", "BABAHOYO"},
            {"MANABI", "PORTOVIEJO"}, {"MORONA SANTIAGO", "MORONA"}, {"NAPO", "TENA"}, {"PASTAZA", "PASTAZA"},
            {"PICHINCHA", "QUITO"}, {"TUNGURAHUA", "AMBATO"}, {"ZAMORA CHINCHIPE", "ZAMORA"}, {"GALAPAGOS", "SAN CRISTOBAL"},
            {"SUCUMBIOS", "LAGO AGRIO"}, {"ORELLANA", "FRANCISCO DE ORELLANA"}, {"SANTO DOMINGO DE LOS TSACHILAS", "SANTO DOMINGO"},
            {"SANTA ELENA", "SANTA ELENA"}};

    public basedatos(Context context) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade with the stored version as
        // oldVersion, and the bank refresh there only runs when newVersion is exactly 15.
        super(context, "mayorista.db", null, 15);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE iTipoIdentificacion (intCodigoiTipoIdentificacion INTEGER, vchNombreiTipoIdentificacion TEXT, vchCodigoiTipoIdentificacion TEXT, intCodigoHabilitado INTEGER, vchCodigoiTipoIdentificacionFE TEXT)");
        db.execSQL("CREATE TABLE ProvinciaInen (intCodigoProvinciaInen INTEGER, vchCodigoProvinciaInen TEXT, vchNombreProvinciaInen TEXT, intCodigoPais INTEGER, intCodigoHabilitado INTEGER)");
        db.execSQL("CREATE TABLE CiudadInen (intCodigoCiudadInen INTEGER, vchCodigoCiudadInen TEXT, vchNombreCiudadInen TEXT, intCodigoProvinciaInen INTEGER, intCodigoHabilitado INTEGER)");
        db.execSQL("CREATE TABLE ParroquiaInen (intCodigoParroquiaInen INTEGER, vchCodigoParroquiaInen TEXT, vchNombreParroquiaInen TEXT, intCodigoCiudadInen INTEGER, intCodigoHabilitado INTEGER)");
        db.execSQL("CREATE TABLE Mayorista (intCodigoMayorista INTEGER, vchNombreMayorista TEXT, intCodigoHabilitado INTEGER)");
        db.execSQL("CREATE TABLE Bancos (i_idbancos INTEGER, s_nombre TEXT, b_habilitado INTEGER)");
        db.execSQL("CREATE TABLE Busqueda (i_idbusqueda INTEGER, s_nombre TEXT, s_tipo TEXT, b_habilitado INTEGER)");
        db.execSQL("CREATE TABLE Codigounico (intIdCodigoUnico INTEGER PRIMARY KEY, vchCodigoUnico TEXT, vchFecha TEXT, intServicio INTEGER, intEstado INTEGER)");
        db.execSQL("CREATE TABLE Cliente (intIdCliente INTEGER PRIMARY KEY, intCodigoUnico INTEGER, vchParametro TEXT, vchValor TEXT, intEstado INTEGER)");

        // Catalogs of a fresh install; the update job replaces them from the service.
        String[][] documentos = {{"1", "RUC", "R", "04"}, {"2", "Cedula", "C", "05"}, {"3", "Pasaporte", "P", "06"}};
        for (String[] d : documentos) {
            // Each array binds code, name, short code and the last column to the four placeholders
            // in order, with habilitado fixed at 1.
            db.execSQL("INSERT INTO iTipoIdentificacion VALUES (?, ?, ?, 1, ?)", d);
        }
        // The loop is 1-based so i doubles as the row id for all three tables.
        for (int i = 1; i <= PROVINCIAS.length; i++) {
            // Zero-pads to two digits, e.g. i = 7 gives "07" and i = 24 gives "24".
            String codigo = (i < 10 ? "0" : "") + i;
            db.execSQL("INSERT INTO ProvinciaInen VALUES (?, ?, ?, 1, 1)", new Object[]{i, codigo, PROVINCIAS[i - 1][0]});
            // Each province gets one city whose id equals the province id, with code "07" + "01" =
            // "0701" and intCodigoProvinciaInen pointing back to i.
            db.execSQL("INSERT INTO CiudadInen VALUES (?, ?, ?, ?, 1)", new Object[]{i, codigo + "01", PROVINCIAS[i - 1][1], i});
            // The parish code appends "0150", e.g. "070150", and its city id i matches the city
            // inserted just above.
            db.execSQL("INSERT INTO ParroquiaInen VALUES (?, ?, ?, ?, 1)", new Object[]{i, codigo + "0150", PROVINCIAS[i - 1][1], i});
        }
        String[] productos = {"MULTICLARO", "MULTISERVICIOS", "PDP", "MT"};
        for (int i = 0; i < productos.length; i++) {
            // Ids start at 1, so MULTICLARO is 1 and MT is 4.
            db.execSQL("INSERT INTO Mayorista VALUES (?, ?, 1)", new Object[]{i + 1, productos[i]});
        }
        tablatransferencias(db);
        actualizarBancos(db);
    }

    /**
     * Plain CREATE TABLE without IF NOT EXISTS fails if the tables already exist, so callers must
     * run it only once per database, as the version check in onUpgrade does.
     */
    private void tablatransferencias(SQLiteDatabase db) {
        // fecha defaults to current_timestamp so inserts may omit it, and an INTEGER PRIMARY KEY
        // is assigned automatically when left out.
        db.execSQL("CREATE TABLE Transferencias (intCodigoTransferencias INTEGER PRIMARY KEY, fecha timestamp not null default current_timestamp, idCliente INTEGER, nombre TEXT, valor REAL, lulucell INTEGER, saldo TEXT, confirmacion INTEGER)");
        db.execSQL("CREATE TABLE Depositos (intCodigoDeposito INTEGER PRIMARY KEY, fecha timestamp not null default current_timestamp, saldo TEXT, base TEXT, nDeposito TEXT, idBanco INTEGER, monto REAL, confirmacion INTEGER)");
    }

    // Replaces the whole bank list with the current accounts.
    private void actualizarBancos(SQLiteDatabase db) {
        String sql;

        // Bancos has no key, so without this delete a rerun during upgrade would add a second copy
        // of every bank.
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
        // Any upgrade from below 14 to 14 or above creates them.
        if(oldVersion < 14 && newVersion >= 14) {
            tablatransferencias(sqLiteDatabase);
        }
        // The test uses newVersion, so any upgrade ending at 15 refreshes banks, e.g. 14 to 15 and
        // 13 to 15; the latter also creates the transfer tables first.
        if(newVersion == 15) { actualizarBancos(sqLiteDatabase); }
    }
}
