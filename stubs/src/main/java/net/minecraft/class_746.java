// Stand-in for Minecraft's LocalPlayer: the player the client plays as; its messages go to the client log.
package net.minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_746 extends class_1657 {
    private static final Logger LOGGER = LoggerFactory.getLogger("Chat");

    public class_746(class_638 level) {
        super(level);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        LOGGER.info("[{}] {}", overlay ? "OVERLAY" : "CHAT", message.method_10851());
    }
}
