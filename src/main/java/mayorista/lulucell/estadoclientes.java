/*
 * Lists locally stored client records and resends the failed ones by SMS. The search button passes
 * the name, the two status checkboxes and the picked date to orm.clientes, and shows each record
 * as "id-name-service-habilitado": rows containing INCORRECTO are red, all others green. Tapping a
 * row whose last part is INCORRECTO opens a confirmation, and "Si" sends every entry that
 * orm.items_fail returns for that id to PHONE_ENVIA, with the stored password. This screen sends
 * SMS but does not listen for replies.
 */
package mayorista.lulucell;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class estadoclientes extends AppCompatActivity {

    private Button btn_regresaescm;
    private EditText nombreBuscar;
    private mapeo orm;
    private TextView txbusquedac;
    private List<CatalogoLocalClient> listalocal;  //creamos la lista
    private ListView list;
    private CheckBox btn_Correcto;
    private Button btn_search;
    private CheckBox btn_Incorrecto;
    /**
     * Password from AccountData; it is the second word of every resent message.
     */
    private String Clave="";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estadoclientes);
        orm = new mapeo(estadoclientes.this);
        getSupportActionBar().hide();
        AccountData AD = new AccountData(estadoclientes.this);
        Clave = AD.getPassword();



        btn_search = findViewById(R.id.btn_search);
        btn_Correcto = findViewById(R.id.radio_correcto);
        btn_Incorrecto = findViewById(R.id.radio_incorrecto);
        nombreBuscar = findViewById(R.id.nombreBuscar);
        btn_regresaescm = findViewById(R.id.btn_regresadem);
        txbusquedac = findViewById(R.id.txbusquedac);
        list = findViewById(R.id.lista);

        getSupportActionBar().hide();
        btn_regresaescm.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                finish();
                Intent intent = new Intent(estadoclientes.this, main_menu.class);
                startActivity(intent);
            }
        });


        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared first, so a search with no results leaves it empty next to
                // the toast.
                list.setAdapter(null);
                // The fourth filter is the date text from the picker, or "" when none was chosen.
                consultar(
                        nombreBuscar.getText().toString(),
                        btn_Correcto.isChecked(),
                        btn_Incorrecto.isChecked(),
                        txbusquedac.getText().toString()
                );
            }
        });




        txbusquedac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared before the picker opens, so cancelling the picker leaves no
                // date filter.
                txbusquedac.setText("");
                showDatePickerDialog(txbusquedac);
            }
        });









        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Un registro INCORRECTO ofrece reenviar sus datos
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is the first part and the status the last, so a name containing '-' still
                // leaves both ends in place.
                String[] partes = parent.getItemAtPosition(position).toString().split("-");
                Log.v("mostrar",parent.getItemAtPosition(position).toString());
                if(partes[partes.length-1].equals("INCORRECTO")){
                    // When the first part is not a number, parsing throws and id 1 is used.
                    int id_select = 1;
                    try{
                    id_select = Integer.parseInt(partes[0]);
                   }catch(Exception ex){}
                    confirmarReenvio(id_select);
                }

            }
        });


    }

    //Metodo para selector de Fecha
    private void showDatePickerDialog(final TextView editText) {

        DatePickerFragment newFragment = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // +1 because January is zero
                final String selectedDate = twoDigits(day) + "/" + twoDigits(month + 1) + "/" + year;
                editText.setText(selectedDate);
            }
        });

        newFragment.show(getSupportFragmentManager(), "datePicker");
    }




    private void  consultar(String nombre,boolean correcto,boolean incorrecto,String parametroextra)
    {
        String item = "";
         listalocal = orm.clientes(nombre, correcto, incorrecto, parametroextra);
        // An empty result shows a toast and leaves the list empty.
        if(listalocal.size()== 0)
        {
            Toast.makeText(getBaseContext(), "No hay Registros ", Toast.LENGTH_SHORT).show();
        }
        else
        {
            final String[] items = new String[listalocal.size()];
            for(int f=0;f<listalocal.size();f++)
            {
                CatalogoLocalClient cliente = listalocal.get(f);
                // A record with id 12, name Ana, service X and status INCORRECTO becomes
                // "12-Ana-X-INCORRECTO".
                item = cliente.getId() + "-" +cliente.getNombre() + "-" + cliente.getServicio() + "-" + cliente.getHabilitado();
                Log.v("consulta",item);
                items[f]= item;
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_black_text, R.id.list_content, items){



                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);

                    TextView textView = view.findViewById(R.id.list_content);

                    // The color depends on INCORRECTO appearing anywhere in the row; the click
                    // handler checks only the last part.
                    if(textView.getText().toString().contains("INCORRECTO")) {
                        textView.setTextColor(Color.parseColor("#FF0000"));
                        textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                    }else{
                        textView.setTextColor(Color.parseColor("#04B404"));
                        textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                    }
                    return textView;
                }
            };
            list.setAdapter(adapter);



        }

    }

    private String twoDigits(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    private void enviarSMS(String phone,String ENVIAR)
    {
        // No sent or delivery intents are given, so the screen gets no report of whether the SMS
        // went out.
        SmsManager.getDefault().sendTextMessage(phone, null, ENVIAR, null, null );
    }

    /**
     * Nothing is resent unless the user confirms with "Si".
     */
    public void confirmarReenvio(final int id_select) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Desea reenviar los datos?");
        builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reenviar(id_select);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    private void reenviar(int id_select){
        // Each failed entry is sent as its command, the password, its unique code and its value,
        // separated by spaces; when there are no entries, nothing is sent.
        List<CatalogoReenviar> list = orm.items_fail(id_select);
        for(int i=0;i<list.size();i++){
            CatalogoReenviar cr = list.get(i);
            enviarSMS(getResources().getString(R.string.PHONE_ENVIA), cr.getCmd()+" "+Clave+" "+cr.getCodigoUnico()+" "+cr.getValor());
        }
    }

}
