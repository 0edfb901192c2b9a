/*
 * A sticker overlay that reads its image from app assets, or from the network for paths containing
 * http, and draws it from its region of the sticker atlas. Its fragment shader maps the quad's
 * coordinates into that region and fills fully transparent texels with the background color.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.sticker;

import android.graphics.Rect;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.manager.SubOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLESConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class StickerOverlay extends SubOverlay {
    private static final String TAG = "StickerOverlay";

    public StickerOverlay(String overlayPath, int displayWidth, int displayHeight, int textureId, int textWidth, int textHeight) {
        super(overlayPath, displayWidth, displayHeight, textureId, textWidth, textHeight);
    }

    @Override
    public Rect createBitmap() {
        // A null or empty path, or a bitmap that fails to load, gives null, so the manager skips
        // the sticker.
        Rect res = null;
        if (imagePath==null ||imagePath.equals(""))
            return null;
        if (!imagePath.contains("http")) {

            Utils.trackEvent("TestFunction", "StickerOverlay - "+imagePath);
            bitmap = AppUtils.getInstantce().readAssetBitmap(imagePath);

        } else {
            // Loads synchronously on the calling thread, with 240x240 as the requested target
            // size.
            bitmap = ImageLoader.getInstance().loadImageSync(imagePath, new ImageSize(240,240));
        }

        if (bitmap != null) {
            // Only the size counts here; computeBound replaces left and top with the atlas
            // position when it places the rect.
            res = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return res;

    }

    /**
     * coordX and coordY move textureCoordinate from the 0..1 range into the sticker's region: with
     * sX 0.25 and fW 0.125, s = 1 samples at 0.375. Texels with alpha exactly 0 take bgColor,
     * which stays fully transparent unless setBgColor was called.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE = "" +
            "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform vec4 bgColor;\n" +
            OpenGLESConstants.HEADERS +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            "void main() { \n" +
                "\tfloat coordX= sX+ textureCoordinate.s*fW;\n" +
                "\tfloat coordY= sY+ textureCoordinate.t*fH;\n" +
                " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
                " alpha = texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
                " if(alpha==0.0){texel=bgColor.rgb;alpha=bgColor.a;}\n" +
                " gl_FragColor= vec4(texel, alpha); \n" +
            "}\n";


    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    @Override
    public void load(int textureHandle, int startX, int startY) {
        super.load(textureHandle, startX, startY);
        // Assigned after the base load, which ends by calling initPos, so these scales are set
        // last; they are set even when no bitmap was loaded.
        scaleX = 2.0F;
        scaleY = 2.0F;
    }
}
