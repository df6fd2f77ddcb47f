/*
 * Shows the main menu: five buttons share this activity as their click listener, and onClick sends
 * each one to its own screen by view id. The side menu helper is built with this activity once the
 * buttons are wired.
 */
package mayorista.lulucell;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class main_menu extends AppCompatActivity implements View.OnClickListener{

    private Button btnIngreso, btnEstado, btnTransferencia, btnDeposito,btnDepositoSin;
    MenuDespl menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        btnDepositoSin = findViewById(R.id.btnDepositoSin);
        btnIngreso = findViewById(R.id.btn_Ingresar);
        btnEstado = findViewById(R.id.btn_Estado);
        btnTransferencia = findViewById(R.id.btn_Transferencia);
        btnDeposito = findViewById(R.id.btn_Deposito);

        btnIngreso.setOnClickListener(this);
        btnDeposito.setOnClickListener(this);
        btnEstado.setOnClickListener(this);
        btnTransferencia.setOnClickListener(this);
        btnDepositoSin.setOnClickListener(this);

        getSupportActionBar().hide();

        menu = new MenuDespl(this);

    }

    @Override
    public void onClick(View view) {
        Intent Funcion;
        // The first four targets start with NEW_TASK and CLEAR_TOP, so if a copy of the target
        // already sits in the task, the activities above it are closed and the back stack does not
        // keep growing on repeated visits.
        switch (view.getId()) {
            case R.id.btn_Ingresar:
                Funcion = new Intent(main_menu.this,crearcliente.class);
                Funcion.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Funcion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Funcion);
                break;
            case R.id.btn_Transferencia:
                Funcion = new Intent(main_menu.this,transferenciasaldo.class);
                Funcion.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Funcion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Funcion);
                break;
            case R.id.btn_Estado:
                Funcion = new Intent(main_menu.this,estadoclientes.class);
                Funcion.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Funcion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Funcion);
                break;
            case R.id.btn_Deposito:
                Funcion = new Intent(main_menu.this,deposito.class);
                Funcion.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Funcion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Funcion);
                break;
            // Unlike the four above, this screen starts from the application context and adds
            // neither flag.
            case R.id.btnDepositoSin:
                startActivity(new Intent(getApplicationContext(), DepositoSinLogin.class));
                break;
        }

    }
}
