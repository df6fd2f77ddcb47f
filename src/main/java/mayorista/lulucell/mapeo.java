/*
 * Reads and writes the app's local SQLite tables through the database handles that `helper`
 * supplies. Catalog lookups map enabled or parent-filtered rows, by column position, into
 * Catalogo* lists. The `drop` and update* methods clear and refill those catalogs. Deposits and
 * transfers are inserted with `confirmacion` 0 and later set to 1 by id. A Codigounico row with
 * its per-parameter Cliente rows is flagged once enough parameters are confirmed. Most public
 * methods open their own handle and close it before returning, so no connection is kept between
 * calls; `suma` instead works on the handle it is given.
 */
package mayorista.lulucell;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class mapeo {

    /**
     * Source of every database handle used here; each method takes a handle from it per call
     * rather than keeping one open.
     */
    private basedatos helper;

    public mapeo(Context contexto){
        helper=new basedatos(contexto);
    }

    /**
     * Columns are read by position, so the constructor arguments follow the table's column order.
     * When `moveToFirst` fails on an empty result, the loop is skipped and an empty list is
     * returned. Any exception is logged and the rows collected up to that point are returned.
     */
    public List<CatalogoDocumento> searchDocumento(){
        SQLiteDatabase db=helper.getWritableDatabase();
        List<CatalogoDocumento> entidad=new ArrayList<>();
        try {
            Cursor c = db.rawQuery("SELECT * FROM iTipoIdentificacion where intCodigoHabilitado = 1", null);
            if (c.moveToFirst()) do {
                entidad.add(new CatalogoDocumento(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getInt(3),
                        c.getString(4)));
            } while (c.moveToNext());
            c.close();
        }catch (Exception ex){
            Log.e("EXception!!!"," "+ex.getMessage());
        }
        db.close();
        return entidad;
    }

    /**
     * Same position-based mapping for enabled Busqueda rows, four columns. There is no try block
     * here, so a query error reaches the caller.
     */
    public List<CatalogoBusqueda> searchConsulta(){
        SQLiteDatabase db=helper.getWritableDatabase();
        List<CatalogoBusqueda> entidad=new ArrayList<>();

        Cursor c=db.rawQuery("SELECT * FROM Busqueda where b_habilitado = 1",null);
        if(c.moveToFirst()) do{
            entidad.add(new CatalogoBusqueda(
                    c.getInt(0),
                    c.getString(1),
                    c.getString(2),
                    c.getInt(3)
            ));
        }while (c.moveToNext());
        db.close();
        c.close();
        return entidad;
    }

    /**
     * Enabled provinces, five columns read by position; an empty table gives an empty list.
     */
    public List<CatalogoProvincia> searchProvincias(){
        SQLiteDatabase db=helper.getWritableDatabase();
        List<CatalogoProvincia> entidad=new ArrayList<>();
        Cursor c=db.rawQuery("SELECT * FROM ProvinciaInen where intCodigoHabilitado = 1",null);
        if(c.moveToFirst()) do{
            entidad.add(new CatalogoProvincia(
                    c.getInt(0),
                    c.getString(1),
                    c.getString(2),
                    c.getInt(3),
                    c.getInt(4)
            ));
        }while (c.moveToNext());
        db.close();
        c.close();
        return entidad;
    }

    /**
     * Enabled Mayorista rows, three columns by position; `clientes` and `buscar` join this table
     * on `intCodigoMayorista` to show a name.
     */
    public List<CatalogoProducto> allProducts(){
        SQLiteDatabase db=helper.getWritableDatabase();
        List<CatalogoProducto> entidad=new ArrayList<>();
        Cursor c=db.rawQuery("SELECT * FROM Mayorista where intCodigoHabilitado=1",null);
        if(c.moveToFirst()) do {
            entidad.add(new CatalogoProducto(
                    c.getInt(0),
                    c.getString(1),
                    c.getInt(2)
            ));
        }while (c.moveToNext());
        db.close();
        c.close();
        return entidad;
    }

    /**
     * Cities of one province, with no enabled filter. On an exception the handle is closed and the
     * partial list is returned without logging.
     */
    public List<CatalogoCiudad> searchCiudades(int codigoProvincia){
        SQLiteDatabase db=helper.getWritableDatabase();
        List<CatalogoCiudad> entidad=new ArrayList<>();
        try {
            Cursor c = db.rawQuery("SELECT * FROM CiudadInen where intCodigoProvinciaInen = " + codigoProvincia, null);
            if (c.moveToFirst()) do{
                entidad.add(new CatalogoCiudad(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getInt(3),
                        c.getInt(4)
                ));
            }while (c.moveToNext());
            db.close();
            c.close();
        }catch (Exception ex){
            db.close();
        }
        return entidad;
    }

    /**
     * Parishes of one city, built the same way as `searchCiudades`; a city code with no rows gives
     * an empty list.
     */
    public List<CatalogoParroquia> searchParroquias(int codigoCiudad){
        SQLiteDatabase db=helper.getWritableDatabase();
        List<CatalogoParroquia> entidad=new ArrayList<>();
        try {
            Cursor c = db.rawQuery("SELECT * FROM ParroquiaInen where intCodigoCiudadInen = " + codigoCiudad, null);
            if (c.moveToFirst()) do {
                entidad.add(new CatalogoParroquia(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getInt(3),
                        c.getInt(4)
                ));
            } while (c.moveToNext());
            db.close();
            c.close();
        }catch (Exception ex){
            db.close();
        }
        return entidad;
    }

    /**
     * New deposits start with `confirmacion` 0 until `actualizarDeposito` sets it to 1. The
     * returned value is `insert`'s result, the new row id, or -1 when the insert fails.
     */
    public long registrarDeposito(String saldo, String base, String nDeposito, String idBanco,String monto){
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues registro=new ContentValues();
        registro.put("saldo",saldo);
        registro.put("base",base);
        registro.put("nDeposito",nDeposito);
        registro.put("idBanco",idBanco);
        registro.put("monto",monto);
        registro.put("confirmacion",0);
        long rowId=db.insert("Depositos",null,registro);
        db.close();
        return rowId;
    }

    /**
     * Transfers follow the same unconfirmed-first rule as deposits; `actualizarTransferencia`
     * later confirms them by `intCodigoTransferencias`.
     */
    public long registrarTransferencia(String idCliente, String valor, String nombre,int lulucell, String saldo){
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues registro=new ContentValues();
        registro.put("idCliente",idCliente);
        registro.put("valor",valor);
        registro.put("nombre",nombre);
        registro.put("lulucell",lulucell);
        registro.put("saldo",saldo);
        registro.put("confirmacion",0);
        long rowID=db.insert("Transferencias",null,registro);
        db.close();
        return rowID;
    }


    /**
     * Logs every Transferencias row, reading eight columns by position; nothing is returned.
     */
    public void pruebaConsulta(){
        SQLiteDatabase dataBase=helper.getReadableDatabase();
        Cursor cursor =dataBase.rawQuery("SELECT * FROM Transferencias",null);
        if(cursor.moveToFirst()){
            do{
                Log.v("resultados",cursor.getInt(0)+" f "+cursor.getString(1)+" id "+cursor.getInt(2)
                        +" n "+cursor.getString(3)+" v "+ cursor.getFloat(4)+" l "+cursor.getInt(5)
                        +" s "+cursor.getString(6)+" c "+cursor.getInt(7));
            }while (cursor.moveToNext());
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * The id of this row is what Cliente rows point to: `items_fail` joins
     * Cliente.`intCodigoUnico` to Codigounico.`intIdCodigoUnico`.
     */
    public long crearCodigo(String fecha,String codigoUnico,int servicio,int estado){
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues registro=new ContentValues();
        registro.put("vchCodigoUnico",codigoUnico);
        registro.put("vchFecha",fecha);
        registro.put("intServicio",servicio);
        registro.put("intEstado",estado);
        long rowID=db.insert("Codigounico",null,registro);
        db.close();
        return rowID;
    }

    /**
     * Adds one Cliente row for a single parameter name and value of a code, with the given state.
     * `editCliente` later moves that parameter's state to 1.
     */
    public long parametro(long codigoUnico, String parametro, String valor, int estado){
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues registro=new ContentValues();
        registro.put("intCodigoUnico",codigoUnico);
        registro.put("vchParametro",parametro);
        registro.put("vchValor",valor);
        registro.put("intEstado",estado);
        long rowID=db.insert("Cliente",null,registro);
        db.close();
        return rowID;
    }

    /**
     * All three steps share one handle, which is closed only at the end. If the code string is not
     * found, `recuperarID` yields 0 and the updates target code id 0.
     */
    public void editCliente(String parametro,String codigo){
        SQLiteDatabase db=helper.getWritableDatabase();
        int codigoUnico = recuperarID(codigo,db);
        actualizar(codigoUnico,parametro,db);
        // This is an equality test, so the flag is set on the call that brings the confirmed count
        // to exactly 12. With 11 rows at state 1, confirming a twelfth makes `suma` 12 and flags
        // the code. Re-confirming an already confirmed parameter leaves the count unchanged.
        if (suma(codigoUnico,db)==12){
            flagCodigo(codigoUnico,db);
        }
        db.close();
    }

    /**
     * Sets `intEstado` to 1 on the Cliente rows matching both the code id and the parameter name;
     * the caller must keep the handle open.
     */
    private void actualizar(int codigoUnico,String parametro,SQLiteDatabase dataBase){
        String [] args=new String[]{codigoUnico+"",parametro};
        ContentValues cv=new ContentValues();
        cv.put("intEstado",1);
        dataBase.update("Cliente",cv,"intCodigoUnico=? AND vchParametro=?",args);
    }

    /**
     * Marks the Codigounico row itself as complete; `clientes` and `buscar` show that state as
     * CORRECTO.
     */
    private void flagCodigo(int codigoUnico,SQLiteDatabase dataBase){
        String [] args=new String[]{codigoUnico+""};
        ContentValues cv=new ContentValues();
        cv.put("intEstado",1);
        dataBase.update("Codigounico",cv,"intIdCodigoUnico=?",args);
    }

    /**
     * With several matching rows the loop keeps the last row's id; with none, 0 is returned. The
     * caller owns the handle, so only the cursor is closed here.
     */
    private int recuperarID(String codigo, SQLiteDatabase db){
        Cursor cursor=db.rawQuery("SELECT intIdCodigoUnico FROM Codigounico WHERE vchCodigoUnico = ?",new String[]{codigo});
        int id=0;
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                id = cursor.getInt(0);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return id;
    }

    /**
     * Counts the code's Cliente rows whose state is 1. It uses the caller's open handle and does
     * not close it.
     */
    public int suma(int codigoUnico,SQLiteDatabase dataBase){
        int count;
        Cursor cursor=dataBase.rawQuery("SELECT  * FROM Cliente WHERE intCodigoUnico = " + codigoUnico+" AND intEstado = 1",null);
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Runs the same join that `clientes` uses, for a fixed date and parameter "N1", and logs each
     * row. The CASE turns a code state of 1 into CORRECTO and any other value into INCORRECTO.
     */
    public void buscar(){
        SQLiteDatabase dataBase=helper.getWritableDatabase();
        Cursor cursor =dataBase.rawQuery("SELECT intIdCodigoUnico, vchValor, Mayorista.vchNombreMayorista, CASE Codigounico.intEstado WHEN 1 THEN 'CORRECTO' ELSE 'INCORRECTO' END " +
                " FROM Codigounico INNER JOIN Cliente on intIdCodigoUnico = intCodigoUnico " +
                "INNER JOIN Mayorista on intCodigoMayorista = intServicio WHERE vchFecha=? AND vchParametro=?",new String[]{"02/10/2017","N1"});
        if(cursor.moveToFirst()){
            do{
                Log.v("DATOS_B ","id "+ cursor.getInt(0)+" nombre "+cursor.getString(1)+" estado "+cursor.getInt(2)
                +" servicio "+cursor.getString(3));
            }while (cursor.moveToNext());
        }
        cursor.close();
        dataBase.close();
    }

    /**
     * Lists the parameters of one code that are still at state 0, each with the code string and
     * its stored value. A code with all parameters confirmed gives an empty list.
     */
    public List<CatalogoReenviar> items_fail(int codigoUnico){
        SQLiteDatabase db=helper.getWritableDatabase();
        List<CatalogoReenviar> entidad=new ArrayList<>();
        Cursor c=db.rawQuery("SELECT vchParametro, vchCodigoUnico, vchValor FROM Cliente INNER JOIN Codigounico on intCodigoUnico = intIdCodigoUnico " +
                "WHERE intCodigoUnico = "+codigoUnico+" AND Cliente.intEstado = 0",null);
        if(c.moveToFirst()){
            do {
                entidad.add(new CatalogoReenviar(
                        c.getString(0),
                        c.getString(1),
                        c.getString(2)
                ));
            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return entidad;
    }

    /**
     * Returns one entry per matching code: its "N1" parameter value, the Mayorista name and
     * CORRECTO or INCORRECTO. The date, state and name filters are optional.
     */
    public List<CatalogoLocalClient> clientes(String nombre, boolean correcto, boolean fail,String fecha){
        List<CatalogoLocalClient> entidad = new ArrayList<>();

        SQLiteDatabase dataBase=helper.getWritableDatabase();

        String SnombreFiltro;
        String SfechaFiltro = "";
        String Sestados = "";

        // bind values in the order their placeholders appear in the query
        List<String> args = new ArrayList<>();
        // "N1" fills the `vchParametro` placeholder, which is the first in the WHERE clause.
        args.add("N1");

        SnombreFiltro = " AND vchValor like ?";

        // An empty `fecha` skips date filtering. Otherwise `vchFecha` must equal the text exactly
        // as stored.
        if (!fecha.equals("")) {
            SfechaFiltro = " AND vchFecha=?";
            args.add(fecha);
        }

        // When both flags are equal, no state clause is added, so all states are shown. For
        // example, correcto=true with fail=false keeps only state 1. These clauses embed no
        // placeholder, so they add no argument.
        if(correcto&&(!fail))
            Sestados = " AND Codigounico.intEstado=1";
        else if(fail&&(!correcto))
            Sestados = " AND Codigounico.intEstado!=1";

        // Added last because the name clause ends the query. The value is matched as a substring,
        // so an empty `nombre` becomes "%%" and matches any non-null value.
        args.add("%" + nombre + "%");

        Cursor c = dataBase.rawQuery("SELECT intIdCodigoUnico, vchValor, Mayorista.vchNombreMayorista, CASE Codigounico.intEstado WHEN 1 THEN 'CORRECTO' ELSE 'INCORRECTO' END " +
                " FROM Codigounico INNER JOIN Cliente on intIdCodigoUnico = intCodigoUnico " +
                "INNER JOIN Mayorista on intCodigoMayorista = intServicio WHERE vchParametro=?"+ SfechaFiltro + Sestados + SnombreFiltro,args.toArray(new String[0]));

        if(c.moveToFirst()){
            do {
                entidad.add(new CatalogoLocalClient(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getString(3)
                ));
                Log.v("listalocal ","id "+ c.getInt(0)+" nombre "+c.getString(1)+" servicio "+c.getString(2)
                        +" estado "+c.getString(3));
            }while (c.moveToNext());
        }
        c.close();
        dataBase.close();
        return entidad;
    }

    /**
     * Enabled banks, three columns by position. Exceptions while reading are dropped, and the rows
     * read so far are returned.
     */
    public List<CatalogoBanco> searchBancos(){
        SQLiteDatabase db=helper.getWritableDatabase();
        List<CatalogoBanco> entidad=new ArrayList<>();
        Cursor c=db.rawQuery("SELECT * FROM Bancos WHERE b_habilitado = 1",null);

        try{
            if(c.moveToFirst()){
                do{
                    entidad.add(new CatalogoBanco(
                            c.getInt(0),
                            c.getString(1),
                            c.getInt(2)
                    ));

                }while (c.moveToNext());
            }
        }catch (Exception e){}

        db.close();
        c.close();

        return entidad;
    }

    /**
     * Deletes every row of the catalog table selected by the code. An unrecognised code deletes
     * nothing, though a handle is still opened and closed. The update* methods then insert the
     * fresh rows.
     */
    public void drop (String tabla){
        SQLiteDatabase dataBase=helper.getWritableDatabase();

        switch (tabla){
            case "ADOC":
                dataBase.delete("iTipoIdentificacion",null,null);
                break;
            case "ACIU":
                dataBase.delete("CiudadInen",null,null);
                break;
            case "APRO":
                dataBase.delete("ProvinciaInen",null,null);
                break;
            case "APAR":
                dataBase.delete("ParroquiaInen",null,null);
                break;
            case "AMAY":
                dataBase.delete("Mayorista",null,null);
                break;
            case "ABAN":
                dataBase.delete("Bancos",null,null);
                break;
        }

        dataBase.close();
    }

    /**
     * Inserts rather than updates, so it is meant to follow `drop("ADOC")`. The result is the new
     * row id, or -1 on failure.
     */
    public long updateDocumentos (int codigo, String nombre, String codigoTipo, int habilitado, String codigoFe){
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues registro=new ContentValues();
        registro.put("intCodigoiTipoIdentificacion",codigo);
        registro.put("vchNombreiTipoIdentificacion",nombre);
        registro.put("vchCodigoiTipoIdentificacion",codigoTipo);
        registro.put("intCodigoHabilitado",habilitado);
        registro.put("vchCodigoiTipoIdentificacionFE",codigoFe);
        long rowID=db.insert("iTipoIdentificacion",null,registro);
        db.close();
        return rowID;
    }

    /**
     * Inserts one city row and discards the insert result, so a failed insert goes unreported.
     */
    public void updateCiudad (int codigo, String codInen, String nombreInen, int provincia, int habilitado){
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues registro=new ContentValues();
        registro.put("intCodigoCiudadInen",codigo);
        registro.put("vchCodigoCiudadInen",codInen);
        registro.put("vchNombreCiudadInen",nombreInen);
        registro.put("intCodigoProvinciaInen",provincia);
        registro.put("intCodigoHabilitado",habilitado);
        db.insert("CiudadInen",null,registro);
        db.close();
    }

    /**
     * Inserts one Mayorista row; `allProducts` returns it only when `habilitado` is 1.
     */
    public void updateProducto (int mayorista, String nombre, int habilitado){
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues registro=new ContentValues();
        registro.put("intCodigoMayorista",mayorista);
        registro.put("vchNombreMayorista",nombre);
        registro.put("intCodigoHabilitado",habilitado);
        db.insert("Mayorista",null,registro);
        db.close();
    }

    /**
     * Inserts one province row; `searchProvincias` shows it only when enabled.
     */
    public void updateProvincia (int codigo, String codProvincia, String nombre, int pais, int habilitado){
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues registro=new ContentValues();
        registro.put("intCodigoProvinciaInen",codigo);
        registro.put("vchCodigoProvinciaInen",codProvincia);
        registro.put("vchNombreProvinciaInen",nombre);
        registro.put("intCodigoPais",pais);
        registro.put("intCodigoHabilitado",habilitado);
        db.insert("ProvinciaInen",null,registro);
        db.close();
    }

    /**
     * Inserts one parish row, which `searchParroquias` finds by `ciudad`.
     */
    public void updateParroquia (int codigo, String codParroquia, String nombre, int ciudad, int habilitado){
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues registro=new ContentValues();
        registro.put("intCodigoParroquiaInen",codigo);
        registro.put("vchCodigoParroquiaInen",codParroquia);
        registro.put("vchNombreParroquiaInen",nombre);
        registro.put("intCodigoCiudadInen",ciudad);
        registro.put("intCodigoHabilitado",habilitado);
        db.insert("ParroquiaInen",null,registro);
        db.close();
    }

    /**
     * Inserts one bank row, which `searchBancos` lists when `b_habilitado` is 1.
     */
    public void updateBancos(int id,String nombre,int habilitado){
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues registro=new ContentValues();
        registro.put("i_idbancos",id);
        registro.put("s_nombre",nombre);
        registro.put("b_habilitado",habilitado);
        db.insert("Bancos",null,registro);
        db.close();
    }

    /**
     * Confirms one deposit; an id that matches nothing updates no rows and raises no error.
     */
    public void actualizarDeposito(String id){
        SQLiteDatabase dataBase=helper.getWritableDatabase();
        String []args={id};
        ContentValues cv=new ContentValues();
        cv.put("confirmacion",1);
        dataBase.update("Depositos",cv,"intCodigoDeposito =? ",args);
        dataBase.close();
    }

    /**
     * Confirms one transfer; an id with no match leaves the table unchanged.
     */
    public void actualizarTransferencia(String id){
        SQLiteDatabase dataBase=helper.getWritableDatabase();
        String []args={id};
        ContentValues cv=new ContentValues();
        cv.put("confirmacion",1);
        dataBase.update("Transferencias",cv,"intCodigoTransferencias =? ",args);
        dataBase.close();
    }

    /**
     * Builds a query that starts from WHERE 1=1, so each optional filter can begin with AND. Each
     * placeholder's value is added to `args` in the same order the clauses are joined.
     */
    public List<CatalogoTransferencias> buscarTransferencias (String inicio, String fin, int confirmado, boolean porId, String cadena) throws ParseException {
        List<CatalogoTransferencias> entidad = new ArrayList<>();

        String sql = "";

        String sInicio = "";
        String sFin = "";
        String sConfirmado = "";
        String sCadena = "";

        // bind values in the order their placeholders appear in the query
        List<String> args = new ArrayList<>();

        // A `confirmado` of 2 means any state. Any other value is written into the SQL as a
        // number, so it adds no argument.
        if (confirmado!=2){
            sConfirmado = " AND confirmacion ="+confirmado;
        }

        // Both bounds are inclusive and compared as yyyy-MM-dd text against the date part of
        // `fecha`. An empty bound leaves that side open.
        if (inicio.length()>0){
            sInicio = " AND strftime('%Y-%m-%d',fecha) >= ?";
            args.add(anioMesDia(inicio));
        }
        if (fin.length()>0) {
            sFin = " AND strftime('%Y-%m-%d',fecha) <= ?";
            args.add(anioMesDia(fin));
        }

        // `porId` selects an exact `idCliente` match; otherwise the text is matched as a substring
        // of `nombre`. An empty `cadena` adds no filter in either case.
        if (porId){
            if (cadena.length()>0) {
                sCadena = " AND idCliente=?";
                args.add(cadena);
            }
        }else {
            if (cadena.length()>0) {
                sCadena = " AND nombre LIKE ?";
                args.add("%"+cadena+"%");
            }
        }

        sql = "SELECT * FROM Transferencias WHERE 1=1 "+ sConfirmado + sInicio + sFin + sCadena;

        Log.v("sql",sql);

        SQLiteDatabase dataBase=helper.getWritableDatabase();
        Cursor cursor =dataBase.rawQuery(sql,args.toArray(new String[0]));
        if(cursor.moveToFirst()){
            do{
                // Values are turned into strings with ""+, so a null text column becomes "null"
                // and a numeric column becomes its digits, e.g. a value of 12.5 becomes "12.5".
                entidad.add(new CatalogoTransferencias(""+cursor.getInt(0),""+cursor.getString(1),""+cursor.getInt(2)
                        ,""+cursor.getString(3),""+ cursor.getFloat(4),""+cursor.getString(5),""+cursor.getString(6),cursor.getInt(7)));
                Log.v("resultado ","id "+cursor.getInt(0)+" time "+cursor.getString(1)+" idc "+cursor.getInt(2)
                        +" name "+cursor.getString(3)+" valor "+ cursor.getFloat(4)+" lu "+cursor.getString(5)
                        +" sa "+cursor.getString(6)+" con "+cursor.getInt(7));
            }while (cursor.moveToNext());
        }
        dataBase.close();
        cursor.close();
        return entidad;
    }

    public List<CatalogoDeposito> buscarDepositos (String inicio, String fin, int confirmado, String cadena, String base){
        List<CatalogoDeposito> entidad = new ArrayList<>();

        String sql = "";

        String sInicio = "";
        String sFin = "";
        String sConfirmado = "";
        String sBase = "";
        String sCadena = "";

        // bind values in the order their placeholders appear in the query
        List<String> args = new ArrayList<>();

        if (cadena.equals("TODOS")){
            sCadena = " WHERE 1=1 ";
        }else {
            sCadena = " WHERE saldo= ? ";
            args.add(cadena);
        }

        // An empty `base` means no `base` filter.
        if (base.length()>0) {
            sBase = " AND base = ?";
            args.add(base);
        }

        // A value of 2 means any state; 0 or 1 is compared directly, without a placeholder.
        if (confirmado!=2){
            sConfirmado = " AND confirmacion ="+confirmado;
        }

        if (inicio.length()>0){
            sInicio = " AND strftime('%Y-%m-%d',fecha) >= ?";
            args.add(anioMesDia(inicio));
        }
        if (fin.length()>0) {
            sFin = " AND strftime('%Y-%m-%d',fecha) <= ?";
            args.add(anioMesDia(fin));
        }

        sql = "SELECT * FROM Depositos" + sCadena + sBase + sConfirmado + sInicio + sFin ;

        Log.v("sql",sql);

        SQLiteDatabase dataBase=helper.getWritableDatabase();
        Cursor cursor =dataBase.rawQuery(sql,args.toArray(new String[0]));

        if(cursor.moveToFirst()){
            do{
                // The id is read as a long, columns 1 to 4 as strings, column 5 as an int, column
                // 6 as a float and column 7 as the confirmation int.
                entidad.add(new CatalogoDeposito(cursor.getLong(0),""+cursor.getString(1),""+cursor.getString(2)
                        ,""+cursor.getString(3),""+ cursor.getString(4),cursor.getInt(5),cursor.getFloat(6),cursor.getInt(7)));
                Log.v("resultado ","id "+cursor.getLong(0)+" fecha"+cursor.getString(1)+" saldo "+cursor.getString(2)
                        +" base "+cursor.getString(3)+" ndepo "+ cursor.getString(4)+" banco "+cursor.getString(5)
                        +" monto "+cursor.getFloat(6)+" conf "+cursor.getInt(7));
            }while (cursor.moveToNext());
        }
        dataBase.close();
        cursor.close();
        return entidad;
    }

    // dd/MM/yyyy, as the screens pass it, to yyyy-MM-dd, which compares in date order.
    private String anioMesDia(String fecha){
        // The input needs at least three slash-separated parts, or the indexing throws. Parts are
        // not padded, so day and month must already have two digits for the text comparison to
        // keep date order.
        String[] partes = fecha.split("/");
        return partes[2]+"-"+partes[1]+"-"+partes[0];
    }

}
