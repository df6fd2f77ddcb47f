/*
 * Test helpers that stand in for the SMS service and drive the app's screens. sesion must run
 * before an activity is built, because it writes the stored credentials the screens read.
 * responder and responderDesde build GSM PDUs, broadcast them as received SMS, and then idle the
 * main looper so the receivers have run before the caller checks anything. The other helpers read
 * the latest toast, dialog, started screen or sent SMS from Robolectric's shadows.
 */
package mayorista.lulucell;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.android.internal.telephony.EncodeException;
import com.android.internal.telephony.GsmAlphabet;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** Plays the SMS service in the tests: its replies as SMS_RECEIVED broadcasts, and what the app sent it. */
final class Servicio {

    private Servicio() {
    }

    /** A seller already logged in, with password 1234. */
    static void sesion(boolean lulucell) {
        // commit writes synchronously, so the values are already in place when the next activity
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE).edit()
                .putString("usuario", "vend").putString("clave", "1234").putBoolean("lulucell", lulucell).commit();
    }

    static void esperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void responder(String... partes) {
        // Replies come from the number in the PHONE_RECIBE string resource; responderDesde with
        // another number covers messages from elsewhere.
        responderDesde(RuntimeEnvironment.getApplication().getString(R.string.PHONE_RECIBE), partes);
    }

    /** Broadcasts a GSM SMS-DELIVER in 7-bit text from the given number: one PDU a part, joined by a concatenation header. */
    static void responderDesde(String numero, String... partes) {
        Object[] pdus = new Object[partes.length];
        for (int p = 0; p < partes.length; p++) {
            ByteArrayOutputStream pdu = new ByteArrayOutputStream();
            pdu.write(0x00);
            // Only a reply in several parts gets this first-octet value, matching the header that
            // each of its parts carries.
            pdu.write(partes.length > 1 ? 0x44 : 0x04);
            // The length counts digits, not octets. The number must hold only digits, since each
            // char becomes a digit by subtracting '0'.
            pdu.write(numero.length());
            pdu.write(0x81);
            for (int i = 0; i < numero.length(); i += 2) {
                // Digits go in swapped pairs, with the second digit in the high nibble, and 0x0F
                // fills the last high nibble of an odd-length number: for example, 123 gives 0x21
                // then 0xF3.
                int alto = i + 1 < numero.length() ? numero.charAt(i + 1) - '0' : 0x0F;
                pdu.write(alto << 4 | (numero.charAt(i) - '0'));
            }
            pdu.write(0x00);
            pdu.write(0x00);
            pdu.writeBytes(new byte[]{0x62, 0x21, 0x71, 0x21, 0x43, 0x00, 0x00});
            // Every part gets the same header bytes except the last two, which are the part count
            // and the 1-based index, so the parts of one call join back in order.
            byte[] cabecera = {0x00, 0x03, 0x2A, (byte) partes.length, (byte) (p + 1)};
            try {
                pdu.writeBytes(partes.length > 1 ? GsmAlphabet.stringToGsm7BitPackedWithHeader(partes[p], cabecera)
                        : GsmAlphabet.stringToGsm7BitPacked(partes[p]));
            } catch (EncodeException e) {
                // A part that GsmAlphabet can't encode fails the test, with that part as the
                // message.
                throw new IllegalArgumentException(partes[p], e);
            }
            pdus[p] = pdu.toByteArray();
        }
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", pdus);
        intent.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling here means the broadcast receivers have handled the SMS by the time responder
        // returns.
        esperar();
    }

    /** Presses the positive button of the dialog on screen. */
    static void aceptar() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // The dialog may come from either the framework or the support library, and their
        // AlertDialog classes are unrelated, so each needs its own cast.
        if (dialogo instanceof AlertDialog) {
            ((AlertDialog) dialogo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialogo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        esperar();
    }

    /** The message of the dialog on screen. */
    static String mensaje() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        return ((android.widget.TextView) dialogo.findViewById(android.R.id.message)).getText().toString();
    }

    /** The next screen that the app opened, past its permission requests. */
    static String abierta() {
        Intent intent;
        // Drops started intents that have no component until it reaches a screen or the end of the
        // queue. Every intent it reads is consumed.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String ultimoEnviado() {
        ShadowSmsManager.TextSmsParams enviado = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // Returns null when nothing has been sent since the last olvidarEnviados.
        return enviado == null ? null : enviado.getText();
    }

    static void olvidarEnviados() {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    static String ultimoDestino() {
        // Call this only after a send, because with none recorded the parameters are null.
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress();
    }
}
