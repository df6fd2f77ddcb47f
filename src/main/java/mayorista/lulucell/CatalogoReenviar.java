/*
 * Mutable holder for three strings (a command, a unique code and a value), set together by the
 * constructor and changed one at a time through setters.
 */
package mayorista.lulucell;

public class CatalogoReenviar {
    private String cmd;
    private String codigoUnico;
    private String valor;

    /**
     * Nothing is validated; nulls are stored as given.
     */
    public CatalogoReenviar(String cmd, String codigoUnico, String valor) {
        this.cmd = cmd;
        this.codigoUnico = codigoUnico;
        this.valor = valor;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCodigoUnico() {
        return codigoUnico;
    }

    public void setCodigoUnico(String codigoUnico) {
        this.codigoUnico = codigoUnico;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }


}
