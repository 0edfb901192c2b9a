/*
 * Base GL overlay that draws a full-screen quad with a program built from a fragment template. The
 * template's head and body placers are filled with shader snippets from a list of operations.
 * setOperations is where the program is built or rebuilt. It also uploads each operation's
 * textures into texturesIds, in operation and path order. updateParams walks the same operations
 * in the same order to bind those textures back onto their units, so the two loops must stay in
 * step. load puts the overlay image into imageTexture on unit textureId. draw makes the program
 * current, sets uniforms and the matrix from updateMVMatrix, then draws. Subclasses override the
 * shader, uniforms, matrix or loading.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLESConstants;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class OpenGLOverlay extends Overlay {

    private static final String TAG = "OpenGLOverlay";
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    protected int mProgram;
    private int mPositionHandle;
    private int mMVPMatrixHandle;

    // number of coordinates per vertex in this array
    private static final int COORDS_PER_VERTEX = 2;
    //顶点顺序
    private final short drawOrder[] = {0, 1, 2, 0, 2, 3};//绘制这块是从左上角开始3点的位置

    /**
     * 2 floats of 4 bytes each: 8 bytes per vertex.
     */
    private final int vertexStride = COORDS_PER_VERTEX * 4;
    /**
     * 全屏矩形顶点（标准化坐标）
     */
    private static float squareVertices[] = {
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, -1.0f,
            1.0f, 1.0f,
    };

    /**
     * 操作
     */
    protected IOperation[] operations;

    /**
     * 纹理Id
     */
    private int tIndex;
    /**
     * Holds at most 50 texture names summed over all operations; tIndex counts the slots filled.
     */
    private int[] texturesIds;

    /**
     * 图层纹理Id
     */
    protected int textureId;

    /**
     * Name of the image texture that load() made, 0 before the first load.
     */
    protected int imageTexture;

    /**
     * Delegates with imgSrc 0 (read from file) and lastId 1.
     */
    public OpenGLOverlay(String imagePath, int displayWidth, int displayHeight, int textureId){
        this(imagePath, 0, displayWidth, displayHeight, textureId, 1);
    }

    public OpenGLOverlay(String imagePath, int imgSrc, int displayWidth, int displayHeight, int textureId, int lastId){
        super(imagePath, imgSrc, displayWidth, displayHeight, lastId);
        this.textureId = textureId;
        this.texturesIds = new int[50];

        // Builds buffers and the program, so the caller's thread needs a current GL context.
        initOpenGL();
    }


    public void initOpenGL(){
        // Direct, native-order buffer so GL can read the data: 8 floats × 4 = 32 bytes.
        ByteBuffer bb = ByteBuffer.allocateDirect(squareVertices.length * 4);//每个float4个字节
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(squareVertices);
        vertexBuffer.position(0);

        // 6 indices × 2 bytes = 12 bytes.
        ByteBuffer dlb = ByteBuffer.allocateDirect(drawOrder.length * 2);//每个short是两个字节
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(drawOrder);
        drawListBuffer.position(0);

        // operations is still null here, so the first program has both placers replaced with empty
        // strings. A new context holds no program of this overlay, so none is deleted.
        mProgram = 0;
        setOperations(operations);
    }

    protected String getFragmentShader(){
        return OpenGLESConstants.SHADER_EDIT_FRAG_TEMPLATE;
    }


    @Override
    public void draw() {

        try{
            GLES20.glUseProgram(mProgram);
            OpenGLUtils.checkGlError(TAG + "->draw() Start");

            // Runs after glUseProgram because glUniform calls affect only the current program.
            updateParams();

            mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

            GLES20.glEnableVertexAttribArray(mPositionHandle);

            GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);

            mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");

            // Fills mTRSMatrix just before it is uploaded; FBOOverlay replaces how it is built.
            updateMVMatrix();

            GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mTRSMatrix, 0);

            // Six indices give two triangles: (0,1,2) top-left, bottom-left, bottom-right, and
            // (0,2,3) top-left, bottom-right, top-right.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

            GLES20.glDisableVertexAttribArray(mPositionHandle);
            OpenGLUtils.checkGlError(TAG + "->draw() End");
            GLES20.glUseProgram(0);
        }catch (Exception e){
            // Any exception is logged and swallowed, so that frame's draw is skipped without
            // stopping rendering.
            Utils.printLogException(e);
        }
    }

    /**
     * 加载图片资源
     */
    @Override
    public void load(){
        Bitmap bitmap = null;

        if(imagePath != null && !"".equals(imagePath)){

            // imgSrc 1 reads from assets; any value other than 0 or 1 leaves the bitmap null, so
            // only ratio and position are recomputed.
            if(imgSrc != 0){
                if(imgSrc == 1){
                    bitmap = AppUtils.getInstantce().readAssetBitmap(imagePath);
                }
            }else{
                bitmap = AppUtils.readFileBitmap(imagePath, (int) displayWidth, (int) displayHeight);
            }

            if(bitmap != null){
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();

                // The previous image texture goes first; on the first load the name is 0, which
                // glDeleteTextures ignores.
                GLES20.glDeleteTextures(1, new int[]{imageTexture}, 0);
                imageTexture = OpenGLUtils.loadTexture(textureId + GLES20.GL_TEXTURE0, bitmap);
                bitmap.recycle();
            }
        }

        // Runs even with no bitmap, using whatever imageWidth and imageHeight were set before.
        computeRatio();
        initPos();
    }

    /**
     * 加载滤镜
     * @param filters 滤镜操作
     */
    public void setOperations(IOperation[] filters){
        // unload still sees tIndex from the previous call, so the previous operations' textures
        // are deleted before the counter restarts.
        operations = filters;
        unload();
        tIndex = 0;
        String newDefHeader = "", newContentHeader = "";
        if(operations != null){
            for(IOperation op : filters){

                if(op.getShaderHeader() != null) {
                    newDefHeader = newDefHeader + op.getShaderHeader();
                }
                if(op.getShaderContent() != null) {
                    newContentHeader = newContentHeader + op.getShaderContent();
                }
                if(op.getTexturePaths() != null){
                    int start = op.getStartTextId();
                    for(int j = 0; j < op.getTexturePaths().length; j ++){
                        String file = op.getTexturePaths()[j];
                        Bitmap btmp;
                        // The whole operation picks its loader from its thumb path: remote through
                        // ImageLoader's synchronous load, otherwise from assets.
                        if(op.getThumbPath().contains("http")){
                            btmp = ImageLoader.getInstance().loadImageSync(file);
                        }else{
                            btmp = AppUtils.getInstantce().readAssetBitmap(file);
                        }
                        // Unit is the operation's start id plus the path index: start 3 with two
                        // paths uses units 3 and 4.
                        int texture = OpenGLUtils.loadTexture(start + j + GLES20.GL_TEXTURE0, btmp);
                        if(texture == -1){
                            // No texture: name 0 keeps the later textures on their units, and
                            // the shader is still rebuilt for these operations.
                            texturesIds[tIndex ++] = 0;
                            continue;
                        }
                        texturesIds[tIndex ++] = texture;
                        btmp.recycle();
                    }
                }
            }
        }

        //添加片段
        String fragStr = getFragmentShader();
        // Snippets are joined in operation order; null parts add nothing.
        fragStr = fragStr.replace(OpenGLESConstants.SHADER_HEAD_PLACER, newDefHeader);
        fragStr = fragStr.replace(OpenGLESConstants.SHADER_BODY_PLACER, newContentHeader);


        int vertexShader = OpenGLUtils.loadShader(GLES20.GL_VERTEX_SHADER,
                OpenGLESConstants.SHADER_EDIT_VERT);
        int fragmentShader = OpenGLUtils.loadShader(GLES20.GL_FRAGMENT_SHADER,
                fragStr);
        // On the first build mProgram is 0, which glDeleteProgram ignores.
        GLES20.glDeleteProgram(mProgram);                // the previous operations' program
        mProgram = GLES20.glCreateProgram();             // create empty OpenGL ES Program
        GLES20.glAttachShader(mProgram, vertexShader);   // add the vertex shader to program
        GLES20.glAttachShader(mProgram, fragmentShader); // add the fragment shader to program
        GLES20.glLinkProgram(mProgram);
        // The program keeps the shaders it needs; they go with it.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // If the link failed, delete the program
        if (linkStatus[0] != GLES20.GL_TRUE) {
            String msg = "Linking Error";
            Log.e(TAG, msg + "\n\tLog: " + GLES20.glGetProgramInfoLog(mProgram));
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    /**
     * 移除自定义纹理
     * */
    @Override
    public void unload() {
        // Deletes the first tIndex slots; slots holding 0 from failed loads are ignored by GL.
        GLES20.glDeleteTextures(tIndex, texturesIds, 0);
    }

    protected void updateParams(){
        if(operations != null){
            // Local counter shadowing the field; advancing per path in setOperations' order makes
            // slot i match the i-th uploaded texture, and a 0 slot unbinds that unit.
            int tIndex = 0;
            for(IOperation op : operations){
                if(op.getTexturePaths() != null){
                    int start = op.getStartTextId();
                    for(int j = 0; j < op.getTexturePaths().length; j ++){
                        GLES20.glActiveTexture(start + j + GLES20.GL_TEXTURE0);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texturesIds[tIndex ++]);
                    }
                }
            }
        }

        // The image sampler reads unit textureId, where load uploads. Samplers 1–7 are fixed to
        // units 1–7, so an operation's textures reach them only when its start id lands on those
        // units. Names absent from the current shader get location -1, which glUniform ignores.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture1"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture2"), 2);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture3"), 3);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture4"), 4);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture5"), 5);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture6"), 6);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture7"), 7);
        // Values come from the base Overlay and are re-sent on every draw.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sX"), sX);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sY"), sY);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fW"), fW);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fH"), fH);
    }

}
