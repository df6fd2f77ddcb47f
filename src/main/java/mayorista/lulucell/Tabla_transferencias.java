/*
 * Fills a TableLayout one row at a time, starting with a header row taken from a string-array
 * resource and followed by rows built from string lists. Every cell is a horizontally centred
 * TextView with the estilo_celda style and a background drawable, which differs between header and
 * data cells. Each row added is also kept in filas and counted in FILAS. removeAllViews clears
 * only the layout's children, so the list and counters keep growing for as long as the instance
 * lives.
 */
package mayorista.lulucell;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class Tabla_transferencias {


        /**
         * Counts the rows added through this instance, header included; removeAllViews does not
         * reset it.
         */
        private int FILAS;
        /**
         * Set from the header array length; data rows are not checked against it.
         */
        private int COLUMNAS;
        private TableLayout tabla;
        private Activity actividad;
        private Resources rs;
        private ArrayList<TableRow> filas;


        public Tabla_transferencias(Activity actividad, TableLayout tabla){
            this.actividad = actividad;
            this.tabla = tabla;
            rs = actividad.getResources();
            COLUMNAS = 0;
            FILAS = 0;
            filas = new ArrayList<TableRow>();
        }

        /**
         * Builds one header cell per entry of the string-array resource and appends the row after
         * any rows already in the table.
         */
        public void agregarCabecera(int recursocabecera){

            TableRow fila = new TableRow(actividad);
            fila.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

            String[] especificaciones = rs.getStringArray(recursocabecera);
            COLUMNAS = especificaciones.length;
            for(int columna = 0; columna < especificaciones.length; columna++){

                TextView celda = new TextView(actividad);
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

                celda.setText(especificaciones[columna]);
                celda.setGravity(Gravity.CENTER_HORIZONTAL);
                celda.setTextAppearance(actividad, R.style.estilo_celda);
                celda.setBackgroundResource(R.drawable.tabla_celda_cabecera);
                celda.setLayoutParams(params);

                fila.addView(celda);
            }

            tabla.addView(fila);
            filas.add(fila);

            FILAS++;
        }

    /**
     * Measures the tight bounding-box width in pixels of the text drawn by a Paint with text size
     * 50.
     */
    private int obtenerAnchoPixelesTexto(String texto){
        Paint p = new Paint();
        Rect bounds = new Rect();
        p.setTextSize(50);
        p.getTextBounds(texto, 0, texto.length(), bounds);
        return bounds.width();
    }

        /**
         * The cell count comes from the list size, so a row can have more or fewer cells than the
         * header.
         */
        public void agregarFilaTabla(ArrayList<String> filaString){

            TableRow.LayoutParams layoutFilas = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            TableRow fila = new TableRow(actividad);
            fila.setLayoutParams(layoutFilas);


            for(int i = 0; i < filaString.size(); i++){

                TextView columna = new TextView(actividad);
                columna.setText(filaString.get(i));
                columna.setGravity(Gravity.CENTER_HORIZONTAL);
                columna.setTextAppearance(actividad, R.style.estilo_celda);
                columna.setBackgroundResource(R.drawable.tabla_celda);
                columna.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                fila.addView(columna);
            }

            tabla.addView(fila);
            filas.add(fila);
            FILAS++;
        }

        /**
         * Clears only the table views; filas, FILAS and COLUMNAS keep their values.
         */
        public void removeAllViews(){
            this.tabla.removeAllViews();
        }
    }
