package app.upload.image

/** A job that uploads files and keeps its tag in the stored upload list. */
interface UploadJob
