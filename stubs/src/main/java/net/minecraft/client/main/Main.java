// Stand-in for Minecraft's client main: starts the client and runs one short session, printing each step.
package net.minecraft.client.main;

import java.io.File;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_572;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        File runDir = new File(args.length > 0 ? args[0] : "run");
        new class_310(runDir);
        System.out.println("[game] client started in " + runDir);
        class_572<class_1309> model = new class_572<>();
        model.method_17087(new class_1309(), 0.0F, 1.0F, 0.0F, 0.0F, 0.0F);
        System.out.println("[game] player model set up: right arm x " + model.field_3401.field_3654 + ", y " + model.field_3401.field_3675
                + (model.getClass().getInterfaces().length > 0 ? ", with " + model.getClass().getInterfaces()[0].getName() : ""));
        System.out.println("[game] client stopped");
    }
}
