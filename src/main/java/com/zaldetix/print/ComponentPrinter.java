package com.zaldetix.print;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class ComponentPrinter {

	/**
	 * This utility class will not be instantiated -- all methods are static.
	 */
	private ComponentPrinter() {

	}
	
	/**
	* Provides a simple print capability for any java.awt.Component. The Component 
	 * is scaled as needed to fit a single printed page.
	 */
	public static void printComponent(String printJobName, final Component component) {
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName(printJobName);
		pj.setPrintable(

		new Printable() {

			public int print(Graphics graphics, PageFormat pageFormat,
					int pageNumber) {

				// Only page 0 exists, so the component always prints on a single page.
				if (pageNumber > 0) {
					return Printable.NO_SUCH_PAGE;
				}
				Graphics2D g2 = (Graphics2D) graphics;

				// Moves the origin to the imageable corner, so the component paints from 0,0
				// inside the margins.
				g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

				double pageWidth = pageFormat.getImageableWidth();
				double pageHeight = pageFormat.getImageableHeight();

				/*
				 * Scale the component down, as needed, so that it fits within
				 * the imageable area of the paper.
				 */
				int panelWidth = component.getWidth();
				int panelHeight = component.getHeight();
				double scale = 1;
				// The scale only shrinks and is the same on both axes. For example, 800x600 on a
				// 468x648 area gives 0.585, which makes it 468x351.
				if (panelWidth > pageWidth) {
					scale = pageWidth / panelWidth;
				}
				if (panelHeight > pageHeight) {
					scale = Math.min(scale, pageHeight / panelHeight);
				}
				g2.scale(scale, scale);
				component.paint(g2);
				return Printable.PAGE_EXISTS;
			}
		});
		if (!pj.printDialog()) {
			return; // user cancelled printing
		}
		try {
			pj.print();
		}
		catch (PrinterException ex) {
			// Print failures go to standard output and are not passed to the caller.
			System.out.println(ex);
		}
	}
}
