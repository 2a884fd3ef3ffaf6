package com.zalrovik.sos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.zalrovik.sos.model.Model;
import com.zalrovik.sos.model.PhoneCard;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The host for the README's start command, not part of the test suite: runs the app from its
 * launcher with the data server named by -Dsos.url, waits for its answer and saves the screen,
 * with the dialog that shows over it, as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppCase {

    @Test
    public void run() throws Exception {
        newProcess(System.getProperty("sos.url", NO_SERVER));
        // Each load of the data, the bundled one and the server's answer, clears the phone list first.
        int[] loads = {0};
        Model.getInstance().setPhoneCards(new ArrayList<PhoneCard>() {
            @Override
            public void clear() {
                loads[0]++;
                super.clear();
            }
        });
        main = launch();
        System.out.println(await(() -> loads[0] == 2)
                ? "The data server answered." : "No answer from the data server: the app runs on its own data.");
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog() != null && dialog().isShowing()) {
            View box = dialog().getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((bitmap.getWidth() - box.getWidth()) / 2f, (bitmap.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }
}
