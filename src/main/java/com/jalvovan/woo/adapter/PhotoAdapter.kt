package com.jalvovan.woo.adapter

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvovan.woo.R
import com.jalvovan.woo.listener.OnPhotoClickListener
import com.jalvovan.woo.model.Photo
import com.jalvovan.woo.utility.FrescoUtility

/**
 * Grid adapter for picking photos. selectedPhotos keeps picks in the order they were added, and
 * each new pick clears the crop mark on one other photo.
 */
class PhotoAdapter(
    private val context: Context,
    private val photos: MutableList<Photo>,
    private val listener: OnPhotoClickListener,
    private val totalPhotosCanBeSelected: Int
) :
    RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {
    private val length: Int
    val selectedPhotos: MutableList<Photo> = arrayListOf()

    companion object {
        private const val COLUMNS = 4
        // Passed to FrescoUtility as both width and height for every cell, whatever the on-screen
        // cell size.
        private const val IMAGE_SIZE = 200
    }

    init {
        val displaySize = Point()
        val windowManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getSize(displaySize)
        // Cells are square and four fit across the display width, e.g. a 1080 px wide display
        // gives 270 px cells.
        length = displaySize.x / COLUMNS
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_photo, viewGroup, false)
        // Only the image is sized here; setView copies this size onto the overlay so both cover
        // the same square.
        val layoutParams = view.findViewById<ImageView>(R.id.image).layoutParams
        layoutParams.width = length
        layoutParams.height = length
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentPhoto = photos[position]

        FrescoUtility.showImageWithWidthAndHeight(
            context,
            currentPhoto.uri.toString(),
            holder.image,
            IMAGE_SIZE,
            IMAGE_SIZE
        )
        setView(holder, currentPhoto)
        handleItemClickListener(holder, currentPhoto, listener)

    }

    private fun handleItemClickListener(
        holder: ViewHolder,
        currentPhoto: Photo,
        listener: OnPhotoClickListener
    ) {
        // The listener is replaced on every bind, so it always acts on the photo now bound at this
        // position.
        holder.itemView.setOnClickListener {
            // A click on the crop-marked photo unselects it. A selected photo that is not
            // crop-marked takes the mark without counting against the limit. An unselected photo
            // is accepted only below totalPhotosCanBeSelected, and other clicks do nothing.
            when {
                //If clicked photo is already marked for crop, unselect it
                currentPhoto.isSelectedForCrop -> {
                    unselectPhoto(currentPhoto, listener)
                    setView(holder, currentPhoto)
                }
                //Will allow to select photo if selection limit(totalPhotosCanBeSelected) is not crossed
                selectedPhotos.size < totalPhotosCanBeSelected || currentPhoto.isSelected -> {
                    selectPhoto(currentPhoto)
                    setView(holder, currentPhoto)
                    listener.onPhotoClicked(currentPhoto)
                }
            }

        }
    }

    private fun setView(holder: ViewHolder, currentPhoto: Photo) {
        // setView reads only the Photo flags, so callers update the flags before calling it.
        holder.selectorCheckBox.isChecked = currentPhoto.isSelected
        holder.photoOverlay.layoutParams.width = holder.image.layoutParams.width
        holder.photoOverlay.layoutParams.height = holder.image.layoutParams.height
        if (currentPhoto.isSelectedForCrop) {
            holder.photoOverlay.visibility = View.VISIBLE
        } else {
            holder.photoOverlay.visibility = View.INVISIBLE
        }
    }

    /**
     * It will select photo, if already selected will mark for crop or will add into selectedPhotos list and mark for crop/
     */
    private fun selectPhoto(currentPhoto: Photo) {
        // Both branches leave the photo marked for crop; only isSelected differs.
        if (currentPhoto.isSelected) {
            currentPhoto.isSelectedForCrop = true
            //If Photo has been already selected, we don't need to check condition of selection limit
        } else {
            currentPhoto.isSelected = true
            currentPhoto.isSelectedForCrop = true
        }

        //Updated previous photo marked for crop
        if (selectedPhotos.size > 0) {
            // Counts positions in photos so the item whose crop mark is cleared can be redrawn;
            // the loop stops at the first other marked photo.
            var indexOfPhotoMarkedUnSelected = 0
            photos.iterator().let {
                while (it.hasNext()) {
                    val updatedPhoto = it.next()
                    //If found already a photo marked for crop and currentPhoto is marked for crop,
                    //it will remove previous  photo marked for crop
                    if (updatedPhoto.isSelectedForCrop &&
                        currentPhoto.isSelectedForCrop &&
                        updatedPhoto.id != currentPhoto.id
                    ) {
                        updatedPhoto.isSelectedForCrop = false
                        notifyItemChanged(indexOfPhotoMarkedUnSelected)
                        break
                    }
                    indexOfPhotoMarkedUnSelected++
                }
            }
        }

        //Will make sure there is no duplicate before adding selected photo into selectedPhotos list
        if (!isPhotoAlreadyInSelectedPhotos(currentPhoto)) {
            selectedPhotos.add(currentPhoto)
        }
    }

    /**
     * Duplicates are matched by id, not by object identity.
     */
    private fun isPhotoAlreadyInSelectedPhotos(photo: Photo): Boolean {
        selectedPhotos.iterator().let {
            while (it.hasNext()) {
                if (it.next().id == photo.id) {
                    return true
                }
            }
        }
        return false
    }

    private fun unselectPhoto(currentPhoto: Photo, listener: OnPhotoClickListener) {
        // remove relies on Photo equality, while isPhotoAlreadyInSelectedPhotos compares ids.
        selectedPhotos.remove(currentPhoto) //unselect photo and remove from selectedPhotos
        currentPhoto.isSelected = false
        currentPhoto.isSelectedForCrop = false

        //In case there are still some selected photos , will mark last selected photo for crop
        if (selectedPhotos.size > 0) {
            // The crop mark passes to the most recently added photo still selected.
            val lastSelectedPhoto = selectedPhotos[selectedPhotos.size - 1]
            lastSelectedPhoto.isSelectedForCrop = true
            val indexOfPhotoMarkedForCrop = photos.indexOf(lastSelectedPhoto)
            if (indexOfPhotoMarkedForCrop >= 0) {
                photos[indexOfPhotoMarkedForCrop].isSelectedForCrop = true
                notifyItemChanged(indexOfPhotoMarkedForCrop)
            }
            listener.onPhotoUnSelected(lastSelectedPhoto)
        }
        //if all selected photos are unselected will update UI accordingly.
        else {
            // With nothing left selected, the whole grid is redrawn and the listener gets null.
            this.notifyDataSetChanged()
            listener.onPhotoUnSelected(null)
        }
    }

    override fun getItemCount() = photos.size

    /**
     * Both addItem and clear redraw the whole grid.
     */
    fun addItem(photo: Photo) {
        photos.add(photo)
        notifyDataSetChanged()
    }

    fun clear() {
        photos.clear()
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: SimpleDraweeView = itemView.findViewById(R.id.image)
        val selectorCheckBox: CheckBox = itemView.findViewById(R.id.cb_image_selector)
        val photoOverlay: View = itemView.findViewById(R.id.view_overlay)
    }
}
