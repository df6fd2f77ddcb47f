package mayorista.lulucell;

/**
 * One client of the local record as mapeo.clientes lists it: code id, name, service and state.
 */
public class CatalogoLocalClient {

    private int id;
    private String nombre;
    private String servicio;
    private String habilitado;

    public CatalogoLocalClient(int id, String nombre, String servicio, String habilitado) {
        this.id = id;
        this.nombre = nombre;
        this.servicio = servicio;
        this.habilitado = habilitado;
    }

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getServicio() {
        return servicio;
    }

    public String getHabilitado() {
        return habilitado;
    }
}
