/*
 * Collects a new client's data in a form, stores it locally through mapeo and sends every field as
 * its own SMS. Province, city and parish spinners cascade: each selection loads the next level's
 * catalogue and records the chosen code in an id_ field. GPS and network location updates fill the
 * longitude and latitude views, and a submit needs both to be non-empty. The refresh buttons open
 * Update for a given catalogue, and a successful result reloads the spinners through
 * llenarSpinner. The catalogue lists and the id_ fields are shared state between the spinner
 * listeners and the submit handler.
 */
package mayorista.lulucell;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class crearcliente extends AppCompatActivity implements LocationListener {
    /**
     * Parameter codes for the submit handler, matched by index with the twelve values it builds,
     * so code i is stored and sent with value i. The order of both arrays must stay the same.
     */
    private static final String[] cmd = {"N1", "N2", "N3", "N4", "N5", "N6", "N7", "N8", "N9", "N10", "N12", "N13"};
    private LocationManager locationManager;
    private EditText txnombrec;
    private EditText txapellidoc;
    private EditText txtipdocumento;
    private EditText txcelular;
    private EditText txfijo;
    private EditText txmail;
    private EditText txdireccion;
    private TextView txlongitud;
    private TextView txlatitud;
    private EditText txBase;
    private Button btnubicacion;
    /**
     * Local data access used for catalogue lookups and for storing the generated code with its
     * parameters.
     */
    private mapeo orm;
    private Button btnregresacm;
    private Spinner spinner_provincia;
    private ImageButton btnActualizarCiudad;
    private Spinner spinner_ciudad;
    private Spinner spinnerParroquia;
    private Spinner spinnerDocumentos;
    private Spinner spinnerProducto;
    private ImageButton btnactualizatipdocumento;
    private ImageButton btnactualizaprovincia;
    private ImageButton btnactualizaparroquia;
    private ImageButton btnactualizaproducto;
    /**
     * Catalogue rows behind the spinners. A spinner row's id is its index here plus one, because
     * row 0 is a placeholder; products are the exception and use the index itself.
     */
    private List<CatalogoProvincia> listaProvincias;
    private List<CatalogoParroquia> listaParroquias;
    private List<CatalogoCiudad> listaCiudades;
    private List<CatalogoDocumento> listaDocumentos;
    private List<CatalogoProducto> listaProductos;

    /**
     * Request code that onActivityResult uses to recognise a return from Update.
     */
    static final int ACTUALIZACION_REQUEST = 1;

    /**
     * Bound to the same view id as txBase, so both fields refer to one EditText.
     */
    private EditText txbase;
    private Button btnccliente;
    /**
     * Becomes true only in detenerBusqueda; while it is false, onResume registers for location
     * updates again.
     */
    private boolean encontrado = false;
    /**
     * Chosen catalogue codes. Zero means nothing is selected, and the submit handler rejects zero
     * for document type, parish and product.
     */
    private int id_tipoDocumento = 0;
    private int id_provincia = 0;
    private int id_ciudad = 0;
    private int id_parroquia = 0;
    private int id_producto = 0;
    private HashMap<String, Integer> provinciasMap;
    /**
     * Password read from AccountData once in onCreate and placed in every outgoing SMS.
     */
    private String Claveoculta;

    /**
     * Wires the whole screen in order: it asks for permissions, binds the views, loads the
     * catalogues, starts location updates and then attaches the listeners. llenarSpinner must run
     * after orm is created and the spinners are bound, because it reads from the first and writes
     * to the second.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crearcliente);
        getSupportActionBar().hide();
        //VERIFICACION DE PERMISOS APP
        try {
            //VERIFICAR PERMISO UBICACION
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_DENIED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_DENIED) {

                // The permission request is asynchronous, so the update requests below can still
                // run before the user answers.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } catch (Exception e) {

        }
        //CAMPOS DE TEXTO CUADROS DE TEXTO
        txnombrec = findViewById(R.id.txnombrec);
        txapellidoc = findViewById(R.id.txapellidoc);
        txcelular = findViewById(R.id.txcelular);
        txfijo = findViewById(R.id.txfijo);
        txmail = findViewById(R.id.txmail);
        txdireccion = findViewById(R.id.txdireccion);
        txlongitud = findViewById(R.id.txlongitud);
        txlatitud = findViewById(R.id.txlatitud);
        txBase = findViewById(R.id.txBase);

        //MAPEO DE DATOS
        txbase = findViewById(R.id.txBase);
        btnccliente = findViewById(R.id.btnccliente);

        // LISTAS DESPLEGABLES
        spinnerParroquia = findViewById(R.id.spparroquia);
        spinner_provincia = findViewById(R.id.spprovincia);
        spinner_ciudad = findViewById(R.id.spciudad);
        spinnerDocumentos = findViewById(R.id.sptipdocumento);
        spinnerProducto = findViewById(R.id.sptipproducto);
        //BOTONES
        btnregresacm = findViewById(R.id.btn_regresadem);
        txtipdocumento = findViewById(R.id.txtipdocumento);
        //BOTONES UPDATE
        btnactualizatipdocumento = findViewById(R.id.btnactualizatipdocumento);
        btnactualizaprovincia = findViewById(R.id.btnactualizaprovincia);
        btnactualizaparroquia = findViewById(R.id.btnactualizaparroquia);
        btnactualizaproducto = findViewById(R.id.btnactualizaproducto);
        btnActualizarCiudad = findViewById(R.id.btnActualizarCiudad);

        // Created before llenarSpinner and the spinner listeners, all of which query it.
        orm = new mapeo(this);
        //GPS
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        txbase.requestFocus();
        //OBTENCIÓN CONTRASEÑA
        this.Claveoculta = new AccountData(this).getPassword();

        // Closes this screen and opens main_menu as a new activity, instead of relying on the back
        // stack.
        btnregresacm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crearcliente.this.finish();
                final Intent intent = new Intent(crearcliente.this, main_menu.class);
                startActivity(intent);
            }
        });

        llenarSpinner();

        //BUSQUEDA DE ENCENDIDO ON DE GPS POR RED
        try {
            // Without location permission this call throws SecurityException; the empty catches
            // let onCreate continue, and onResume retries through buscarUbicacion once permission
            // exists.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        } catch (Exception ex) {
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        } catch (Exception ex) {
        }
        // Offers the location settings when GPS is off, then registers for updates through the
        // permission-checked path.
        activarGPS();
        buscarUbicacion();

        btnubicacion = findViewById(R.id.btnubicacion);
        // Restarts the location search and clears the shown coordinates, so submitting is blocked
        // until a new fix from onLocationChanged fills them again.
        btnubicacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //DTABLECIMIENTO DE ESTADOS DE UBICACION
                activarGPS();
                buscarUbicacion();
                TextView txUbicacionLongitud = findViewById(R.id.txlongitud);
                TextView txUbicacionLatitud = findViewById(R.id.txlatitud);
                txUbicacionLongitud.setText("");
                txUbicacionLatitud.setText("");
                encontrado = false;
            }
        });

        btnactualizatipdocumento.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actualizacion("ADOC");
            }
        });

        btnactualizaprovincia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actualizacion("APRO");
            }
        });

        btnactualizaparroquia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actualizacion("APAR");
            }
        });


        btnactualizaproducto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actualizacion("AMAY");
            }
        });

        btnActualizarCiudad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actualizacion("ACIU");
            }
        });
        //AGREGAR VALORES SEGÚN CADA ITEM CIUDADES
        spinner_provincia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                if (position != 0) {
                    //DATOS SELECCIONADOS
                    Object item = parent.getItemAtPosition(position);
                    int key = ((GeneralSpinner) item).getId();
                    // The row id counts from 1, so the list index is id minus one. For example,
                    // the third province has id 3 and is listaProvincias.get(2).
                    CatalogoProvincia provincia = listaProvincias.get(key - 1);
                    //ID PROVINCIA SELECCIONADA
                    id_provincia = provincia.getIntCodigoProvinciaInen();
                    listaCiudades = orm.searchCiudades(provincia.getIntCodigoProvinciaInen());
                    List<GeneralSpinner> ciudadesList = new LinkedList<>();
                    // Placeholder row at position 0 with id 0; real cities get ids 1..n so they
                    // map back to listaCiudades by subtracting one.
                    ciudadesList.add(new GeneralSpinner(0, "Ciudades"));
                    for (int i = 0; i < listaCiudades.size(); i++) {
                        CatalogoCiudad ciudad = listaCiudades.get(i);
                        ciudadesList.add(new GeneralSpinner(i + 1, ciudad.getVchNombreCiudadInen()));
                    }
                    ArrayAdapter<GeneralSpinner> ciudadesListAdapter = new ArrayAdapter<GeneralSpinner>(getApplicationContext(), android.R.layout.simple_spinner_item, ciudadesList);
                    ciudadesListAdapter.setDropDownViewResource(R.layout.spinner);
                    spinner_ciudad.setAdapter(ciudadesListAdapter);
                } else {
                    spinner_ciudad.setAdapter(null);
                    id_provincia = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //CIUDAD SELECIONADA
        spinner_ciudad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                if (position != 0) {
                    //DATOS SELECIONADOS//
                    Object item = parent.getItemAtPosition(position);
                    int key = ((GeneralSpinner) item).getId();
                    // The cities come from the list built in the province listener, so this lookup
                    // depends on that listener having run for the current province.
                    CatalogoCiudad ciudad = listaCiudades.get(key - 1);
                    //ID CIUDAD SELECCIONADA
                    id_ciudad = ciudad.getIntCodigoCiudadInen();
                    listaParroquias = orm.searchParroquias(ciudad.getIntCodigoCiudadInen());
                    List<GeneralSpinner> parroquiasList = new LinkedList<>();
                    parroquiasList.add(new GeneralSpinner(0, "Parroquias"));
                    for (int i = 0; i < listaParroquias.size(); i++) {
                        CatalogoParroquia parroquia = listaParroquias.get(i);
                        parroquiasList.add(new GeneralSpinner(i + 1, parroquia.getVchNombreParroquiaInen()));
                    }
                    ArrayAdapter<GeneralSpinner> parroquiasListAdapter = new ArrayAdapter<GeneralSpinner>(getApplicationContext(), android.R.layout.simple_spinner_item, parroquiasList);
                    parroquiasListAdapter.setDropDownViewResource(R.layout.spinner);
                    spinnerParroquia.setAdapter(parroquiasListAdapter);
                } else {
                    spinnerParroquia.setAdapter(null);
                    id_ciudad = 0;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //AGREGAR VALORES SEGÚN CADA ITEM
        spinnerParroquia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                if (position != 0) {
                    Object item = parent.getItemAtPosition(position);
                    int key = ((GeneralSpinner) item).getId();
                    CatalogoParroquia parroquia = listaParroquias.get(key - 1);
                    //ID PARROQUIA SELECCIONADA
                    id_parroquia = parroquia.getIntCodigoParroquiaInen();
                } else {
                    id_parroquia = 0;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //AGREGAR VALORES SEGÚN CADA ITEM
        spinnerProducto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                Object item = parent.getItemAtPosition(position);
                int key = ((GeneralSpinner) item).getId();
                CatalogoProducto producto = listaProductos.get(key);
                id_producto = producto.getIntCodigoMayorista();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //AGREGAR VALORES SEGÚN CADA ITEM DOCUMENTOS
        spinnerDocumentos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                if (position != 0) {
                    Object item = parent.getItemAtPosition(position);
                    int key = ((GeneralSpinner) item).getId();
                    CatalogoDocumento documento = listaDocumentos.get(key - 1);
                    if (documento.getIntCodigoiTipoIdentificacion() == 3) {//tipo de documento 3: entrada alfanumerica
                        txtipdocumento.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                        txtipdocumento.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    } else {//demas tipos de documento: entrada numerica
                        txtipdocumento.setInputType(InputType.TYPE_CLASS_NUMBER);
                        if (documento.getIntCodigoiTipoIdentificacion() == 1) {
                            txtipdocumento.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        } else {
                            txtipdocumento.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        }
                    }
                    // Clears any number typed for the previous type, because it may not fit the
                    // new length filter.
                    txtipdocumento.requestFocus();
                    txtipdocumento.setText("");
                    id_tipoDocumento = documento.getIntCodigoiTipoIdentificacion();
                } else {
                    id_tipoDocumento = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Builds the record, validates it, stores it with mapeo, sends it by SMS and resets the
        // form.
        btnccliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Twelve values in the same order as cmd: full name, document type code, document
                // number, mobile, landline, e-mail, address, longitude, latitude, parish code,
                // product code and the txBase text. The name joins first and last name with one
                // space.
                String array[] = {txnombrec.getText().toString() + " " + txapellidoc.getText().toString(),
                        id_tipoDocumento + "", txtipdocumento.getText().toString(),
                        txcelular.getText().toString(), txfijo.getText().toString(),
                        txmail.getText().toString(), txdireccion.getText().toString(),
                        txlongitud.getText().toString(), txlatitud.getText().toString(),
                        id_parroquia + "",
                        id_producto + "", txBase.getText().toString()};
                int vacios = 0;
                ValidacionDocumento vd = new ValidacionDocumento();
                // Checks the selected row's text against "Cedula". A failed check clears the
                // number field, so validate below counts it as empty and the record is not stored.
                if (spinnerDocumentos.getSelectedItem().toString().equals("Cedula")) {
                    String num = vd.verificarcedula(txtipdocumento.getText().toString());
                    if (!num.equals("ok"))  //SI EL DATO ES DIFERENTE DE OK NO PASA LA INSERCION
                    {
                        txtipdocumento.setText("");
                        mostrarToast(num);
                    }
                }
                if (spinnerDocumentos.getSelectedItem().toString().equals("RUC")) {
                    String dig = vd.verificarRuc(txtipdocumento.getText().toString());
                    if (!dig.equals("ok"))  //SI EL DATO ES DIFERENTE DE OK NO PASA LA INSERCION
                    {
                        txtipdocumento.setText("");
                        mostrarToast(dig);
                    }
                }
                // Each empty field adds 1 and gets an error mark. All eight checks run before the
                // branch below, so every empty field is marked in one click.
                vacios += validate(txapellidoc);
                vacios += validate(txnombrec);
                vacios += validate(txtipdocumento);
                vacios += validate(txcelular);
                vacios += validate(txfijo);
                vacios += validate(txmail);
                vacios += validate(txdireccion);
                vacios += validate(txBase);

                // Only the first missing selection is reported, in this order: document type,
                // parish, then product.
                if (id_tipoDocumento == 0) {
                    mostrarToast("FALTA TIPO DE DOCUMENTO");
                } else if (id_parroquia == 0) {
                    mostrarToast("Selecione la Parroquia");
                } else if (id_producto == 0) {
                    mostrarToast("Selecione el Producto");
                } else if (vacios == 0 && !txlatitud.getText().toString().equals("") && !txlongitud.getText().toString().equals(""))//SI ESTÁ LLENO TODO
                {
                    final ProgressDialog progressDialog = new ProgressDialog(crearcliente.this);
                    progressDialog.setTitle("Cargando...");
                    progressDialog.setMessage("Enviando SMS.");
                    progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
                    progressDialog.show();
                    // The code is the 17-character yyyyMMddHHmmssSSS timestamp followed by the
                    // stored user name, which adds nothing when no name is stored. It ties the
                    // local row to every SMS of this client.
                    String codigogenerado = getCurrentTimeStamp() + getUsuario();
                    // Stores the code with today's dd/MM/yyyy date and the product code. The
                    // returned row id links the parameter rows saved next.
                    long newrow = orm.crearCodigo(getCurrentTime(), codigogenerado, id_producto, 0);

                    Log.v("message Recepcio", "nuevo " + newrow + " codigo " + codigogenerado + " fecha " +getCurrentTime());
                    //ALMACENAR EL CODIGO GENERADO POR EL SISTEMA
                    for (int i = 0; i < cmd.length; i++) {
                        // One stored parameter per code, each pointing to newrow, with value
                        // array[i].
                        orm.parametro(newrow, cmd[i], array[i], 0);
                    }

                    //ENVIAR CADA PARAMETRO POR SMS
                    for (int i = 0; i < cmd.length; i++) {
                        // Each message has four space-separated parts: the code, the password, the
                        // generated code and the value. For example, the first message carries N1
                        // and the full name, so one client produces twelve SMS to the number in
                        // PHONE_ENVIA.
                        String url = getResources().getString(R.string.PHONE_ENVIA);
                        String mensaje = cmd[i] + " " +Claveoculta + " " + codigogenerado + " " + array[i];
                        enviarSMS(url, mensaje);
                    }
                    progressDialog.dismiss();
                    //reseteo de cuadros de texto y spinners
                    txapellidoc.setText("");
                    txnombrec.setText("");
                    id_tipoDocumento = 0;
                    spinnerDocumentos.setSelection(0);
                    txtipdocumento.setText("");
                    txcelular.setText("");
                    txfijo.setText("");
                    txmail.setText("");
                    txdireccion.setText("");
                    txlongitud.setText("");
                    txlatitud.setText("");
                    id_parroquia = 0;
                    // Selecting the province placeholder makes its listener drop the city adapter
                    // and zero id_provincia. The other resets clear the selections and codes that
                    // the next submit checks.
                    spinner_ciudad.setSelection(0);
                    spinner_provincia.setSelection(0);
                    spinnerParroquia.setSelection(0);
                    id_producto = 0;
                    spinnerProducto.setSelection(0);
                    txBase.setText("");
                    //MENSAJE DE USUARIO ALMACENADO
                    Toast.makeText(crearcliente.this, "Usuario Almacenado", Toast.LENGTH_SHORT).show();

                }

            }

        });
    }

    //VALIDACION DE ESPACIOS VACIOS
    private int validate(TextView nombreE) {
        if (nombreE.getText().toString().equals("")) {
            nombreE.setError("CAMPO VACIO");
            return 1;
        } else {
            return 0;
        }
    }

    private void mostrarToast(String texto) {
        Toast.makeText(this, texto, Toast.LENGTH_SHORT).show();
    }
    // METODOOS DE GPS
    private void detenerBusqueda() {
        // Marks the search finished so onResume does not register again, then unregisters this
        // listener. On API 23 and later it only unregisters when a location permission is granted.
        encontrado = true;
        if (Build.VERSION.SDK_INT >= 23) {//Versiones actuales
            //Verifica si tenes permiso
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                locationManager.removeUpdates(this);
            }

        } else {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * On API 23 and later, registers for updates only when either location permission is granted
     * at runtime. Below 23 the permissions are granted at install time, so it registers directly.
     */
    private void buscarUbicacion() {
        if (Build.VERSION.SDK_INT >= 23) {//Versiones actuales
            //Verifica si tenes permiso
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                // Zero minimum time and distance mean every fix from either provider overwrites
                // the shown coordinates.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            }

        } else {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        }
    }

    private void activarGPS() {
        // Shown only when the GPS provider is off. "Si" opens the system location settings and
        // "No" only closes the dialog, so location then depends on the network provider.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //retorna true si el gps esta encendido
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("El sistema GPS esta desactivado, ¿Desea activarlo?")
                    .setCancelable(false)
                    .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }


    /**
     * Writes each new fix into the coordinate views as plain decimal text. The submit handler
     * requires both views to be non-empty, and it reads them as array[7] and array[8].
     */
    @Override
    public void onLocationChanged(Location location) {
        double longitud = location.getLongitude();
        double latitud = location.getLatitude();

        TextView txUbicacionLongitud = findViewById(R.id.txlongitud);
        TextView txUbicacionLatitud = findViewById(R.id.txlatitud);

        txUbicacionLongitud.setText("" + longitud);
        txUbicacionLatitud.setText("" + latitud);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    //CICLOS DE VIDA DE LA APLICACION ENCENDIDO O APAGADO
    @Override
    protected void onResume() {
        super.onResume();
        if (!encontrado) {
            buscarUbicacion();
        }
    }

    /**
     * Stops the location updates so the destroyed activity is not kept as a listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        detenerBusqueda();
    }

    /**
     * Includes milliseconds, so two codes made by one user differ unless they fall in the same
     * millisecond.
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return sdfDate.format(new Date());
    }
    public static String getCurrentTime() {
        //dd/MM/yyyy
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
        return sdfDate.format(new Date());
    }
    /**
     * Returns the user name stored under "usuario", or an empty string if none has been saved.
     */
    public String getUsuario() {
        SharedPreferences prefs = getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        return prefs.getString("usuario", "");
    }

    /**
     * Sends one single-part SMS with no sent or delivery callbacks, so this screen gets no report
     * of success or failure.
     */
    private void enviarSMS(String numero, String mensaje) {
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(numero, null, mensaje, null, null);
    }

    //SERVICIO ACTUALIZAR TABLAS
    public void actualizacion(final String campo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Desea actualizar los datos?");
        builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(crearcliente.this, Update.class);
                i.putExtra("campo", campo);
                startActivityForResult(i, ACTUALIZACION_REQUEST);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK, cancellation included, shows the failure message
        // and leaves the spinners as they were.
        if (requestCode == ACTUALIZACION_REQUEST) {
            String msg = "Fallo Actualización";
            if (resultCode == RESULT_OK)
            {
                msg = "Actualización Exitosa";
                // Reloads every catalogue spinner, so the lists and the id mapping reflect the
                // updated tables.
                llenarSpinner();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msg).setCancelable(false).setNeutralButton("Aceptar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Rebuilds the document, province and product spinners from mapeo and replaces the matching
     * lists. The city and parish spinners are only filled by the province and city listeners.
     */
    void llenarSpinner() {

        List<GeneralSpinner> tipoDocumento;//instanciando una lista que contendrá objetos (id,nombre) de tipos de documentos
        tipoDocumento = new LinkedList<GeneralSpinner>();//instanciando la lista

        listaDocumentos = orm.searchDocumento();//buscando todos los daos tipos de documento y almacenandolos en una lista
        tipoDocumento.add(new GeneralSpinner(0, "Documento"));//agregando fila de texto que servirá como identificador del spinner
        for (int cont = 0; cont < listaDocumentos.size(); cont++) {//se recorre la lista que contiene los tipos de documentos
            String vchTexto = listaDocumentos.get(cont).getVchNombreiTipoIdentificacion();//se obtiene el nombre del tipo de documento
            tipoDocumento.add(new GeneralSpinner(cont + 1, vchTexto));//agregando un objeto de tipo GeneralSpinner con el auto id y el nombre del spinner
        }
        ArrayAdapter<GeneralSpinner> adp = new ArrayAdapter<GeneralSpinner>(this, android.R.layout.simple_spinner_item, tipoDocumento);//adaptador para el spinner
        adp.setDropDownViewResource(R.layout.spinner);//estilo del desplegable
        spinnerDocumentos.setAdapter(adp);

        List<GeneralSpinner> provinciasList;//instanciando una lista que contendrá objetos (id,nombre) de provincias
        CatalogoProvincia provincia;
        provinciasList = new LinkedList<GeneralSpinner>();//instanciando la lista
        listaProvincias = orm.searchProvincias();

        // As in the document spinner, the placeholder takes id 0, so province ids run from 1 and
        // the province listener subtracts one to reach listaProvincias.
        provinciasList.add(new GeneralSpinner(0, "Provincia"));//agregando fila de texto que servirá como identificador del spinner
        for (int cont = 0; cont < listaProvincias.size(); cont++) {//se recorre la lista que contiene las provincias
            provincia = listaProvincias.get(cont);
            String vchTexto = provincia.getVchNombreProvinciaInen();//se obtiene el nombre de la provincia
            provinciasList.add(new GeneralSpinner(cont + 1, vchTexto));//agregando un objeto de tipo GeneralSpinner con el auto id y el nombre del spinner
        }
        ArrayAdapter<GeneralSpinner> provinciaListAdapter = new ArrayAdapter<GeneralSpinner>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, provinciasList);
        provinciaListAdapter.setDropDownViewResource(R.layout.spinner);
        spinner_provincia.setAdapter(provinciaListAdapter);

        List<GeneralSpinner> productosList;//instanciando una lista que contendrá objetos (id,nombre) de productos
        productosList = new LinkedList<GeneralSpinner>();//instanciando la lista
        listaProductos = orm.allProducts();//buscando todos los productos y almacenandolos en una lista
        for (int i = 0; i < listaProductos.size(); i++) {//se recorre la lista que contiene los productos
            CatalogoProducto producto = listaProductos.get(i);
            String vchTexto = producto.getVchNombreMayorista();//se obtiene el nombre del producto
            // The id equals the list index, with no placeholder row, which matches
            // listaProductos.get(key) in the product listener.
            productosList.add(new GeneralSpinner(i, vchTexto));//agregando un objeto de tipo GeneralSpinner con el auto id y el nombre del spinner
        }
        ArrayAdapter<GeneralSpinner> adapterProducto = new ArrayAdapter<GeneralSpinner>(this, android.R.layout.simple_spinner_item, productosList);
        adapterProducto.setDropDownViewResource(R.layout.spinner);
        spinnerProducto.setAdapter(adapterProducto);
    }

}
