package mayorista.lulucell;

/**
 * One item of a spinner: an id and the name that the spinner shows.
 */
public class GeneralSpinner {

    private int id;
    private String nombre;

    public GeneralSpinner(int id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return nombre;
    }
}
