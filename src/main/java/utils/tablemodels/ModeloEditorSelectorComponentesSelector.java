package utils.tablemodels;

import controlador.EditorSelectorController;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import modelo.Componente;

public class ModeloEditorSelectorComponentesSelector extends AbstractTableModel 
{
	
	
    private ArrayList<Componente> componentes;    //Componentes que mostrará la tabla
    private ArrayList<String> columnNames=new ArrayList<String>();    //Nombres de las columnas
    private ArrayList<String> expresiones;    //Valores a mostrar

    
	@Override
	public int getColumnCount() 
	{
		return columnNames.size();
	}

	@Override
	public int getRowCount()
	{
		return componentes.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) 
	{
        if(columnIndex==0)	//A la primera columna le devolvemos el nombre del componente
        {
            return componentes.get(rowIndex).getNombre();     
        }
        else	//A la segunda le devolvemos la expresión
        {

            	return expresiones.get(rowIndex);            
        }
       
	}

   public String getColumnName(int column)
   {
       return columnNames.get(column);

   }
   
   @Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
   {
	   if(columnIndex==1) return true; //Sólo es editable la segunda columna
	   else return false;
	   
   }
   
   
   /** 
    * Crea la tabla
    * @param componentes
    * @param expresiones
    */
   public ModeloEditorSelectorComponentesSelector(ArrayList<Componente> componentes, ArrayList<String> expresiones) 
   {
	   super();
       columnNames.add("Nombre Componente");
       columnNames.add("Expresión");
       this.componentes = componentes;
       this.expresiones=expresiones;
   }
   
   @Override
   public void setValueAt(Object nuevoValor, int rowIndex, int columnIndex)
   {
	   String expresion = (String)nuevoValor;
	   
	   EditorSelectorController controlador = EditorSelectorController.getInstance();
	   controlador.modificarExpresión(expresion, rowIndex);
	   
	   
   }
   
   
  
}
