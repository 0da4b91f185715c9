package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Pictures of the replacement backend, made on the fly: GET /img/NAME.b64 answers the PNG as
 * base64 text (how the app reads covers and ad pictures), /img/NAME.png the PNG itself (splash
 * picture, QR code). The colour follows from the name. Captcha images show their digits.
 */
final class Images {

    /** 3x5 dot patterns of the digits 0-9, row by row. */
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private Images() {
    }

    static void register(ApiServer server) {
        server.route("/img/", call -> {
            String name = call.path.substring("/img/".length());
            if (name.endsWith(".b64")) {
                return ApiServer.Reply.text(Base64.getEncoder().encodeToString(solid(name, 64, 36)));
            }
            if (name.endsWith(".png")) {
                return ApiServer.Reply.bytes("image/png", solid(name, 64, 36));
            }
            return ApiServer.Reply.notFound();
        });
    }

    static byte[] solid(String name, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    /** The code's digits, dark on light, 4 pixels a dot. */
    static byte[] captcha(String code) throws IOException {
        int scale = 4;
        BufferedImage img = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, 0xF0F0F0);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String dots = DIGITS[code.charAt(i) - '0'];
            for (int d = 0; d < 15; d++) {
                if (dots.charAt(d) == '1') {
                    int x0 = (1 + i * 4 + d % 3) * scale;
                    int y0 = (1 + d / 3) * scale;
                    for (int y = y0; y < y0 + scale; y++) {
                        for (int x = x0; x < x0 + scale; x++) {
                            img.setRGB(x, y, 0x203060);
                        }
                    }
                }
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
