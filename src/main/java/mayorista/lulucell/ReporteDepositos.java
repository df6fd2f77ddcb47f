/*
 * Shows a deposit report filtered by date range, confirmation state, product and client id. The
 * date TextViews are filled as dd/MM/yyyy through DatePickerFragment, and the spinner stores the
 * chosen product label in producto. Pressing search reads every filter and queries
 * mapeo.buscarDepositos. The matching deposits are drawn into the R.id.tabla layout through
 * Tabla_transferencias, with a record count and the sum of confirmed amounts.
 */
package mayorista.lulucell;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReporteDepositos extends AppCompatActivity{

    private mapeo orm;
    private Button btnConsultar,btn_search,btn_regresaescm;
    private CheckBox btn_Correcto,btn_Incorrecto;
    private TextView date_to,date_from,resultados;
    private EditText txidclientec;
    private Spinner productos;
    /**
     * producto stays empty until the spinner's selection listener fires; after that it holds the
     * visible label, not the mapped code.
     */
    private String fecha_desde,fecha_hasta,producto="";
    /**
     * Filter passed to buscarDepositos: 1 when only "correcto" is checked, 0 when only
     * "incorrecto" is checked, 2 when both or neither are checked.
     */
    private int confirmacion;
    /**
     * Sum of getMonto for confirmed deposits in the last report; it is reset to 0 before each
     * table is built.
     */
    private float total;
    private  List<CatalogoDeposito> listaDepositos;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporte_depositos);
        orm = new mapeo(this);

        productos=findViewById(R.id.sp02);



        btn_Correcto = findViewById(R.id.radio_correcto);
        btn_Incorrecto = findViewById(R.id.radio_incorrecto);

        date_from          = findViewById(R.id.date_from);
        date_to          = findViewById(R.id.date_to);

        btn_regresaescm     = findViewById(R.id.btn_regresadem);
        btn_search          = findViewById(R.id.btn_search);

        txidclientec=findViewById(R.id.txidclientec);

        resultados          =findViewById(R.id.resultados);

        //Spinner
        Map<String, String> linkedHashMap = new LinkedHashMap<String, String>();

        linkedHashMap.put("TODOS"         , "T");
        linkedHashMap.put("RECARGAS"      , "DEPM");
        linkedHashMap.put("SERVICIOS"     , "DEPS");
        linkedHashMap.put("PDP"           , "XDEPC");
        linkedHashMap.put("MT"            , "XDEPMT");
        linkedHashMap.put("MULTICLARO"    , "XDEPM");
        linkedHashMap.put("MULTISERVICIOS", "XDEPS");


        //Cargar los datos al SPINNER
        final String listaProductos[]=linkedHashMap.keySet().toArray(new String[0]);



        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, listaProductos);

        /// Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        productos.setAdapter(dataAdapter);

        // Any exception thrown while building the report is caught and printed, so a failing query
        // or row does not close the activity.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    generarReporte();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // finish() runs before main_menu starts, so Back from the menu does not return to this
        // report.
        btn_regresaescm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent i = new Intent(ReporteDepositos.this, main_menu.class);
                startActivity(i);
            }
        });

        date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first means the field stays empty if the dialog is dismissed without
                // choosing a date.
                date_from.setText("");
                showDatePickerDialog(date_from);
            }
        });

        date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date_to.setText("");
                showDatePickerDialog(date_to);
            }
        });

        //Spinner productos
        productos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Stores the label, not the map value; for example, position 2 sets producto to
                // "SERVICIOS".
                producto = listaProductos[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Reads the date texts, the checkboxes and the client id, then queries deposits and replaces
     * the table contents with one row per result.
     */
    private void generarReporte(){


        fecha_desde = date_from.getText().toString();
        fecha_hasta = date_to.getText().toString();


        //evaluamos si se marcaron ambos check o no se marco ninguno.
        if((btn_Correcto.isChecked() && btn_Incorrecto.isChecked() )||( !btn_Correcto.isChecked() && !btn_Incorrecto.isChecked() )){

            // For example, both boxes checked, or both unchecked, give 2, so neither state is
            // singled out.
            confirmacion=2;

        }else{
            //EVALUAMOS SI SE SELECCIONO EL CHECK DE CORRECTO
            if(btn_Correcto.isChecked()){

                confirmacion=1;

            }else{
                //EVALUAMOS SI SE SELECCIONO EL CHECK DE INCORRECTO.
                if(btn_Incorrecto.isChecked()){

                    confirmacion=0;
                }
            }
        }
        //HACEMOS UN QUERY EN LA TABLA DE DEPOSITOS Y OBTENEMOS LA LISTA DE DEPOSITOS
        listaDepositos   = orm.buscarDepositos(fecha_desde,fecha_hasta,confirmacion,producto,txidclientec.getText().toString());
        //ESTO PARA CUANDO LA LISTA DE DEPOSITOS ESTA VACIA
        if (listaDepositos.size() == 0){
            // With no results only a toast is shown; the previous table and the resultados text
            // are left as they were.
            Toast.makeText(getBaseContext(),"No hay Registros ",Toast.LENGTH_SHORT).show();

        }else {
            resultados.setText("");
            // A new wrapper is built around the same layout on every run, and removeAllViews drops
            // the old header and rows. That is why the header is added again below.
            Tabla_transferencias tablaDinamica = new Tabla_transferencias(this, findViewById(R.id.tabla));
            tablaDinamica.removeAllViews();
            total = 0;

            tablaDinamica.agregarCabecera(R.array.cabecera_depositos);

            for (int i = 0; i < listaDepositos.size(); i++) {

                //Obtnemos los datos de la la lista de depositos.
                CatalogoDeposito dp = listaDepositos.get(i);

                ArrayList<String> elementos = new ArrayList<String>();

                // The first column is a 1-based row number, independent of any id in the data.
                elementos.add("" + (i + 1));
                elementos.add(dp.getFecha());
                elementos.add(dp.getSaldo());
                elementos.add(dp.getBase());
                elementos.add("" + dp.getMonto());
                elementos.add(dp.getnDeposito());

                // Only confirmacion == 1 adds to the total; for example, 100 confirmed and 50
                // unconfirmed give a total of 100.0.
                if (dp.getConfirmacion() == 1) {
                    elementos.add("✔");
                    total = total + dp.getMonto();

                } else {
                    elementos.add("X");
                }

                tablaDinamica.agregarFilaTabla(elementos);
            }
            // total is a float, so it prints with a decimal, such as "TOTAL 100.0".
            resultados.setText("REGISTROS: " + listaDepositos.size() + " " +
                    "\n TOTAL " + total);
        }
    }
    private void showDatePickerDialog(final TextView editText) {

        DatePickerFragment newFragment = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // DatePicker months are zero-based, hence month + 1; for example, day 5 with month
                // index 2 gives "05/03/" followed by the year.
                final String selectedDate = twoDigits(day) + "/" + twoDigits(month + 1) + "/" + year;
                editText.setText(selectedDate);

            }

        });

        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    /**
     * Pads values 0 to 9 with a leading zero, so 7 becomes "07" while 12 stays "12".
     */
    private String twoDigits(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

}
