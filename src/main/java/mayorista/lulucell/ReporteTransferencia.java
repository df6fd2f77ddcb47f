package mayorista.lulucell;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ReporteTransferencia extends AppCompatActivity{


    private mapeo orm;
    private Button btnConsultar,btn_search,btn_regresaescm;
    private boolean idcliente=false;

    private CheckBox btn_Correcto,btn_Incorrecto;

    private AccountData account;

    private EditText nombreBuscar;
    private TextView date_to,date_from,resultados;
    private EditText txidclientec;
    private String fecha_desde,fecha_hasta,queryCliente,ClienteL;
    private int confirmacion;
    private float total;
    private  List<CatalogoTransferencias> listaTransferencias;


    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporte_transferencia);


        btn_search=findViewById(R.id.btn_search);
        btn_Correcto = findViewById(R.id.radio_correcto);
        btn_Incorrecto = findViewById(R.id.radio_incorrecto);
        nombreBuscar=findViewById(R.id.txnombrecc);
        btn_regresaescm=findViewById(R.id.btn_regresadem);

        date_from          = findViewById(R.id.date_from);
        date_to          = findViewById(R.id.date_to);

        /////////Reportes/////////////

        btnConsultar        =findViewById(R.id.btnbuscaccrea);

        btn_Correcto  = findViewById(R.id.radio_correcto);
        btn_Incorrecto = findViewById(R.id.radio_incorrecto);
        resultados          =findViewById(R.id.resultados);

        txidclientec=findViewById(R.id.txidclientec);

        orm = new mapeo(this);


        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    generarReporte();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        btn_regresaescm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent i = new Intent(ReporteTransferencia.this, main_menu.class);
                startActivity(i);
            }
        });


        date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    }

    private void generarReporte() throws java.text.ParseException{


        fecha_desde = date_from.getText().toString();
        fecha_hasta = date_to.getText().toString();

        //evaluamos si se marcaron ambos check o no se marco ninguno.
        if((btn_Correcto.isChecked() && btn_Incorrecto.isChecked() )||( !btn_Correcto.isChecked() && !btn_Incorrecto.isChecked() )){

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
        //Nombre del cliente a buscar.
        if(txidclientec.getText().toString().length()>0){
            idcliente=true;
            queryCliente=txidclientec.getText().toString();
        }else {
            idcliente=false;
            queryCliente   = nombreBuscar.getText().toString();
        }
        //HACEMOS UN QUERY EN LA TABLA DE TRANSFERENCIAS Y OBTENEMOS LA LISTA DE TRANSFERENCIAS
        listaTransferencias = orm.buscarTransferencias(fecha_desde,fecha_hasta,confirmacion,idcliente,queryCliente);

        //ESTO PARA CUANDO LA LISTA DE TRANSFERENCIAS ESTA VACIA
        if (listaTransferencias.size() == 0){
            Toast.makeText(getBaseContext(),"No hay Registros ",Toast.LENGTH_SHORT).show();

            //SI LA LISTA DE TRANSFERENCIAS NO ESTA VACIA MOSTRAMOS LA LISTA EN UNA TABLA DINAMICA.
        }else {
            //SETEAMOS VACIO EL TEXTO PARA LIMPIAR TEXTO TOTAL ANTERIOR.
            resultados.setText("");
            //CREANDO UNA INSTANCIA DE LA CLASE Tabla_transferencias PARA GENERAR LA TABLA CON LOS DATOS DE LA LISTA (tabla)
            Tabla_transferencias tablaDinamica = new Tabla_transferencias(this, findViewById(R.id.tabla));
            //LIMPIAMOS LA TABLA
            tablaDinamica.removeAllViews();
            total = 0;

            //CABECERAS LISTA
            tablaDinamica.agregarCabecera(R.array.cabecera_transferencia);

            for (int i = 0; i < listaTransferencias.size(); i++) {

                //Obtnemos los datos de la la lista de transferencias por posicion.
                CatalogoTransferencias t = listaTransferencias.get(i);

                ArrayList<String> elementos = new ArrayList<String>();

                elementos.add("" + (i + 1));
                elementos.add(t.getFecha());
                elementos.add(t.getIdCliente());
                elementos.add(t.getNombre());
                elementos.add(    t.getValor());
                elementos.add(t.getSaldo());


                //Evaluamos y agregamos el estado de la transferencia
                if (t.getConfirmacion() == 1) {
                    elementos.add("✔");
                    total = total + (Float.parseFloat(t.getValor()));

                } else {
                    elementos.add("X");
                }

                //agregamos la fila al la tabla dinamica
                tablaDinamica.agregarFilaTabla(elementos);



            }
            //Seteamos el texto con el total de registros y el total acumulado de las transferencias confirmadas.
            resultados.setText("REGISTROS: "+listaTransferencias.size()+" " +
                    "\n TOTAL "+total);

        }

    }

    private void showDatePickerDialog(final TextView editText) {

        DatePickerFragment newFragment = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                final String selectedDate = twoDigits(day) + "/" + twoDigits(month + 1) + "/" + year;
                editText.setText(selectedDate);

            }

        });

        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    private String twoDigits(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

}
