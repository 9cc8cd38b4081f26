package com.ralritia.reader.model

/**
 * A row of the home screen: a document type's icon, its title and how many files it has.
 */
class DocumentTypes(val image: Int, val title: String, val totalFiles: Int)
