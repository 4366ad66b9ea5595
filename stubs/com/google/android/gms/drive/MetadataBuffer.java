package com.google.android.gms.drive;

/**
 * Stand-in for the Google Drive Android API's MetadataBuffer (play-services-drive, which the
 * registry doesn't serve): a folder listing, released once read.
 */
public interface MetadataBuffer extends Iterable<Metadata> {
    void release();
}
