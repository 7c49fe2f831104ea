package unnamed

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Saves a picture of a view to the gallery. The view itself is drawn: a reflective copy keeps
 * neither its texts nor its images.
 */
object ViewScreenshotter {

    // Copia uma View e seus filhos recursivamente (Serve para criar uma cópia)
    private fun copyView(view: View): View? {
        // The view's class needs a public constructor taking only a Context, or the exception is
        // caught and null returned.
        return try {
            // Cria uma nova instância da mesma classe da View original
            val newView = view::class.java.getConstructor(Context::class.java)
                .newInstance(view.context) as View

            // Copia os LayoutParams
            view.layoutParams?.let { newView.layoutParams = it }

            // Copia propriedades visuais básicas
            newView.id = view.id
            newView.visibility = view.visibility
            newView.alpha = view.alpha
            newView.scaleX = view.scaleX
            newView.scaleY = view.scaleY
            newView.translationX = view.translationX
            newView.translationY = view.translationY

            // Se for um ViewGroup, replica os atributos dele e dos filhos
            if (view is ViewGroup && newView is ViewGroup) {
                newView.clipChildren = view.clipChildren
                newView.clipToPadding = view.clipToPadding
                newView.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    view.paddingBottom
                )

                // Children whose copy fails are skipped, so the copy can have fewer children than
                // the original.
                for (i in 0 until view.childCount) {
                    val childClone = copyView(view.getChildAt(i))
                    if (childClone != null) {
                        newView.addView(childClone)
                    }
                }
            }

            newView
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Gera o Bitmap desenhando a View num Canvas (mede e posiciona a View se ainda não tiver tamanho)
    private fun captureBitmap(view: View): Bitmap? {
        val originalParams = view.layoutParams
        return try {
            // A freshly built copy has no size yet; UNSPECIFIED lets it measure to the size it
            // wants.
            if (view.width <= 0 || view.height <= 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // If the measured width or height is still zero, createBitmap throws and null is
                // returned.
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }

            // Cria a matriz de pixels em memória
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

            // Desenha a cópia da view no Canvas do Bitmap
            val canvas = Canvas(bitmap)

            // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 view needs about 8.3 MB.
            view.draw(canvas)

            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // Restaura os LayoutParams
            view.layoutParams = originalParams
        }
    }

    // Salva o Bitmap gerado por meio do MediaStore
    private fun writeBitmap(context: Context, bitmap: Bitmap, filename: String): Boolean {
        // Names look like filename + yyyyMMdd_HHmmss + ".png", so saves within the same second get
        // the same name.
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "$filename$timeStamp"

        var outputStream: OutputStream? = null
        var imageFile: File? = null

        try {
            // API 29 and up write through MediaStore with RELATIVE_PATH; older versions write the
            // file into the public Pictures folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Padrão para Android 10 (API 29) ou superior (MediaStore)
                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "$imageFileName.png")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + File.separator + "LayoutScreenshots"
                    )
                }

                val resolver = context.contentResolver
                val uri = resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                // If insert returns null, the stream stays null and the method returns false.
                outputStream = uri?.let { resolver.openOutputStream(it) }
            } else {
                // Fallback para versões antigas (Android 9 ou menor)
                val storageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )
                val folder = File(storageDir, "LayoutScreenshots")
                if (!folder.exists()) {
                    // The mkdirs result is ignored; if it fails, FileOutputStream throws and false
                    // is returned.
                    folder.mkdirs()
                }

                imageFile = File(folder, "$imageFileName.png")
                outputStream = FileOutputStream(imageFile)
            }

            // Returning from inside let still runs the finally block, so the stream is closed.
            outputStream?.let {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
                // Below Android 10 the written file goes into the gallery.
                if (imageFile != null) {
                    MediaStore.Images.Media.insertImage(
                        context.contentResolver,
                        imageFile.absolutePath,
                        imageFile.name,
                        null
                    )
                }
                return true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            outputStream?.close()
        }

        return false
    }

    // Ação principal (Ponto de entrada para o usuário utilizar)
    fun saveScreenshot(context: Context, view: View): Boolean {
        // The view itself is drawn (a copy would lack its texts and images)
        val bitmap = captureBitmap(view) ?: return false

        // Salva na galeria
        // True only after the PNG was compressed and flushed; any earlier failure returns false
        // instead of throwing.
        return writeBitmap(context, bitmap, "layout_screenshot_")
    }

}
