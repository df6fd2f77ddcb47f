/*
 * Supplies the rows of a side list: each row shows an icon and a title taken from two parallel
 * arrays at its position, plus a subtitle chosen by position. The constructor reads the stored
 * "lulucell" flag once from the "PreferenciasUsuario" preferences and turns it into an offset of 0
 * or 1. getView uses that offset to put an extra entry at position 4 and shift the subtitles of
 * every later entry down by one.
 */
package mayorista.lulucell;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class listadapter extends ArrayAdapter {

    /**
     * Offset of 1 when the stored flag is true, else 0; it is fixed at construction, so a flag
     * changed later only shows in a new adapter.
     */
    private int indicador = 0;

    private final Activity context;
    private final String[] itemname;
    private final Integer[] integers;

    private SharedPreferences mispreferencias;


    private boolean clientel;
    private ImageView logo;

    public listadapter(Activity context, String[] itemname,Integer[] integers) {
        super(context, R.layout.lista_lateral, itemname);
        mispreferencias = context.getSharedPreferences("PreferenciasUsuario", Activity.MODE_PRIVATE);
        clientel=mispreferencias.getBoolean("lulucell",false);
        if (clientel){
            indicador = 1;
        }else{
            indicador = 0;
        }
        this.context=context;
        this.itemname=itemname;
        this.integers=integers;
        logo = context.findViewById(R.id.btn_regresaescm);
    }

    /**
     * Builds a new row on every call rather than reusing view, so no text from an earlier row
     * carries over. Both arrays need an entry at position or the lookups throw, and positions past
     * 8 plus the offset keep the subtitle the layout defines.
     */
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        View rowView=inflater.inflate(R.layout.lista_lateral, null,true);

        TextView txtTitle = rowView.findViewById(R.id.texto_principal);
        ImageView imageView = rowView.findViewById(R.id.icon);
        TextView descrip = rowView.findViewById(R.id.texto_secundario);
        imageView.setImageResource(integers[position]);
        txtTitle.setText(itemname[position]);

        // With the flag set, position 4 is the extra entry; no branch of the chain below matches 4
        // then, because the shifted checks start at 5, so this text stays.
        if(indicador==1 && position==4){
            descrip.setText("Clientes Lulucell");
            descrip.setTextColor(Color.BLACK);
        }


        if(position==0){
            descrip.setText(itemname[position]+" de Cliente");
            descrip.setTextColor(Color.BLACK);
        }else if(position==1){
            descrip.setText(itemname[position]+" de Cliente");
            descrip.setTextColor(Color.BLACK);
        }else if(position==2){
            descrip.setText(itemname[position]+" Bancario");
            descrip.setTextColor(Color.BLACK);
        }else if(position==3){
            descrip.setText(itemname[position]+" de Fondos");
            descrip.setTextColor(Color.BLACK);
        }else if(position==4+indicador){
            descrip.setText("Consultar Saldo");
            descrip.setTextColor(Color.BLACK);
        }else if(position==5+indicador) {
            descrip.setText("Transformar");
            descrip.setTextColor(Color.BLACK);
        }else if(position==6+indicador){
            descrip.setText(itemname[position]+" App");
            descrip.setTextColor(Color.BLACK);
        }else if(position==7+indicador){
            descrip.setText("Cerrar Sesión");
            descrip.setTextColor(Color.BLACK);
        }else if(position==8+indicador) {
            descrip.setText("Locales");
            descrip.setTextColor(Color.BLACK);
        }
        return rowView;

    }
}
